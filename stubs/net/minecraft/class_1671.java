// Stand-in for Minecraft's FireworkRocketEntity (class_1671): its life counts up each tick and past its lifetime
// it goes off; and whether it was shot at an angle.
package net.minecraft;

public class class_1671 extends class_1676 {
    private final boolean shotAtAngle;
    private int life;
    private int lifeTime;

    public class_1671(class_1937 world, double x, double y, double z, boolean shotAtAngle) {
        super(class_1299.field_6133, world, x, y, z);
        this.shotAtAngle = shotAtAngle;
        // Flight duration is ignored here, so the lifetime is always 10 to 21 ticks.
        this.lifeTime = 10 + world.field_9229.method_43048(6) + world.field_9229.method_43048(7);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (++life > lifeTime) {
            method_31472();
            world.explosions.add(method_19538());
        }
    }

    public boolean method_7477() {
        return shotAtAngle;
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10569("Life", life);
        nbt.method_10569("LifeTime", lifeTime);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        life = nbt.method_10550("Life");
        lifeTime = nbt.method_10550("LifeTime");
    }
}
