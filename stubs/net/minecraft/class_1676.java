// Stand-in for Minecraft's ProjectileEntity (class_1676): an entity with an owner.
package net.minecraft;

public class class_1676 extends class_1297 implements class_8046 {
    private class_1297 owner;

    public class_1676(class_1299<?> type, class_1937 world, double x, double y, double z) {
        super(type, world);
        method_5814(x, y, z);
    }

    public void method_7432(class_1297 owner) {
        this.owner = owner;
    }

    @Override
    public class_1297 method_24921() {
        return owner;
    }
}
