// Stand-in for Minecraft's TntEntity (class_1541): its fuse counts down each tick, and past 0 it goes off.
package net.minecraft;

public class class_1541 extends class_1297 {
    private int fuse = 80;

    public class_1541(class_1937 world, double x, double y, double z) {
        super(class_1299.field_6063, world);
        method_5814(x, y, z);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (--fuse <= 0) {
            method_31472();
            world.explosions.add(method_19538());
        }
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10569("fuse", fuse);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        fuse = nbt.method_10550("fuse");
    }
}
