// Stand-in for Minecraft's ParticleTextureSheet (class_3999): PARTICLE_SHEET_TRANSLUCENT, PARTICLE_SHEET_LIT.
package net.minecraft;

public final class class_3999 {
    public static final class_3999 field_17829 = new class_3999(), field_17830 = new class_3999();
}
