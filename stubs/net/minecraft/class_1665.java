// Stand-in for Minecraft's PersistentProjectileEntity (class_1665): arrows and tridents, in flight or in the ground.
package net.minecraft;

public class class_1665 extends class_1676 {
    public boolean field_7588;

    public class_1665(class_1299<?> type, class_1937 world, double x, double y, double z) {
        super(type, world, x, y, z);
    }

    public boolean method_7441() {
        return field_5960;
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10556("inGround", field_7588);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        field_7588 = nbt.method_10577("inGround");
    }
}
