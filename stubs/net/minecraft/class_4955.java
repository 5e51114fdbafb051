// Stand-in for Minecraft's AbstractSlowingParticle (class_4955): keeps its starting velocity and slows down.
package net.minecraft;

public abstract class class_4955 extends class_4003 {
    protected class_4955(class_638 world, double x, double y, double z, double velX, double velY, double velZ) {
        super(world, x, y, z, velX, velY, velZ);
        this.field_28786 = 0.96f;
    }
}
