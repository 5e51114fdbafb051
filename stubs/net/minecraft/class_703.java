// Stand-in for Minecraft's Particle (class_703): position, velocity, colour, age and the plain tick.
package net.minecraft;

public abstract class class_703 {
    public double field_3858, field_3838, field_3856;
    public double field_3874, field_3854, field_3871;
    public double field_3852, field_3869, field_3850;
    public int field_3866, field_3847;
    public float field_3844;
    public float field_28786 = 0.98f;
    public boolean field_3862 = true;
    public float field_3861 = 1.0f, field_3842 = 1.0f, field_3859 = 1.0f, field_3841 = 1.0f;
    public float field_3839;
    protected final class_5819 field_3840 = new class_5819(java.util.concurrent.ThreadLocalRandom.current().nextLong());
    private boolean dead;

    protected class_703(class_638 world, double x, double y, double z) {
        this.field_3858 = this.field_3874 = x;
        this.field_3838 = this.field_3854 = y;
        this.field_3856 = this.field_3871 = z;
    }

    protected class_703(class_638 world, double x, double y, double z, double velX, double velY, double velZ) {
        this(world, x, y, z);
        // Velocity is kept exactly as given; Minecraft's Particle randomizes and rescales it in
        // this constructor.
        this.field_3852 = velX;
        this.field_3869 = velY;
        this.field_3850 = velZ;
    }

    public void method_3070() {
        field_3858 = field_3874;
        field_3838 = field_3854;
        field_3856 = field_3871;
        if (field_3866++ >= field_3847) {
            method_3085();
            return;
        }
        field_3869 -= 0.04 * field_3844;
        // Moves with no block collision or ground friction, unlike Minecraft's Particle, which
        // moves through move().
        field_3874 += field_3852;
        field_3854 += field_3869;
        field_3871 += field_3850;
        field_3852 *= field_28786;
        field_3869 *= field_28786;
        field_3850 *= field_28786;
    }

    public abstract void method_3074(class_4588 vertexConsumer, class_4184 camera, float tickDelta);

    public abstract class_3999 method_18122();

    public void method_3085() {
        dead = true;
    }

    public boolean method_3086() {
        return !dead;
    }
}
