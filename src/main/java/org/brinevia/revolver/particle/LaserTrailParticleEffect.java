/*
 * Immutable parameter set for the laser trail particle: a unit axis with half length, color,
 * lifetime, width and per-segment values. CODEC gives it a map form with named fields, and
 * PACKET_CODEC a fixed binary layout. Both decode through the constructor, so the axis is
 * normalized again on every read. method_10295 ties the effect to ModParticles.LASER_TRAIL.
 */
package org.brinevia.revolver.particle;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Parameters for the Laser Trail particle.
 * Like RevolverTrailParticleEffect, but carries a base alpha and the segment's
 * position within the trail.
 */
public class LaserTrailParticleEffect implements class_2394 {

    /**
     * Keys name the map fields. The group order must match the constructor's parameter order,
     * because LaserTrailParticleEffect::new receives the thirteen values by position.
     */
    public static final MapCodec<LaserTrailParticleEffect> CODEC =
        RecordCodecBuilder.mapCodec(inst -> inst.group(
            Codec.DOUBLE.fieldOf("ax").forGetter(e -> e.axisX),
            Codec.DOUBLE.fieldOf("ay").forGetter(e -> e.axisY),
            Codec.DOUBLE.fieldOf("az").forGetter(e -> e.axisZ),
            Codec.DOUBLE.fieldOf("half_length").forGetter(e -> e.halfLength),
            Codec.FLOAT.fieldOf("r").forGetter(e -> e.r),
            Codec.FLOAT.fieldOf("g").forGetter(e -> e.g),
            Codec.FLOAT.fieldOf("b").forGetter(e -> e.b),
            Codec.INT.fieldOf("max_age").forGetter(e -> e.maxAge),
            Codec.FLOAT.fieldOf("half_width").forGetter(e -> e.halfWidth),
            Codec.FLOAT.fieldOf("base_alpha").forGetter(e -> e.baseAlpha),
            Codec.INT.fieldOf("current_step").forGetter(e -> e.currentStep),
            Codec.INT.fieldOf("total_steps").forGetter(e -> e.totalSteps),
            Codec.BOOL.fieldOf("use_distance_width").forGetter(e -> e.useDistanceBasedWidth)
        ).apply(inst, LaserTrailParticleEffect::new)
    );

    public static final class_9139<class_9129, LaserTrailParticleEffect> PACKET_CODEC =
        new class_9139<>() {
            @Override
            public LaserTrailParticleEffect decode(class_9129 buf) {
                // Read order is the wire layout: three axis doubles, half length, three color
                // floats, max age, half width, base alpha, the two step ints, then the flag.
                // Declarators in one statement run left to right, so ax, ay and az are read in
                // that order.
                double ax = buf.readDouble(), ay = buf.readDouble(), az = buf.readDouble();
                double halfLength = buf.readDouble();
                float r = buf.readFloat(), g = buf.readFloat(), b = buf.readFloat();
                int maxAge = buf.readInt();
                float halfWidth = buf.readFloat(), baseAlpha = buf.readFloat();
                int currentStep = buf.readInt(), totalSteps = buf.readInt();
                boolean useDistanceWidth = buf.readBoolean();
                return new LaserTrailParticleEffect(ax, ay, az, halfLength, r, g, b, maxAge, halfWidth, baseAlpha, currentStep, totalSteps, useDistanceWidth);
            }

            @Override
            public void encode(class_9129 buf, LaserTrailParticleEffect e) {
                // Each write mirrors the read at the same position in decode. Adding, removing or
                // reordering a field in one method without the other shifts every value after it.
                buf.method_52940(e.axisX); buf.method_52940(e.axisY); buf.method_52940(e.axisZ);
                buf.method_52940(e.halfLength);
                buf.method_52941(e.r); buf.method_52941(e.g); buf.method_52941(e.b);
                buf.method_53002(e.maxAge);
                buf.method_52941(e.halfWidth); buf.method_52941(e.baseAlpha);
                buf.method_53002(e.currentStep); buf.method_53002(e.totalSteps);
                buf.method_52964(e.useDistanceBasedWidth);
            }
        };

    // --- Fields ---
    public final double axisX, axisY, axisZ;
    /**
     * Stored as given; no range check applies to this field or to the color, age and width fields
     * below.
     */
    public final double halfLength;
    public final float r, g, b;
    public final int maxAge;
    public final float halfWidth;
    /** Base alpha of this segment. */
    public final float baseAlpha;
    /** Index of this segment within the trail. */
    public final int currentStep;
    /** Total number of segments in the trail. */
    public final int totalSteps;
    /** Whether the width scales with distance. */
    public final boolean useDistanceBasedWidth;

    /**
     * Every value is stored unchanged except the axis, which is scaled to unit length.
     */
    public LaserTrailParticleEffect(
        double axisX, double axisY, double axisZ,
        double halfLength,
        float r, float g, float b,
        int maxAge,
        float halfWidth, float baseAlpha,
        int currentStep, int totalSteps,
        boolean useDistanceBasedWidth
    ) {
        // Normalize the axis; a near-zero axis is left unscaled
        double len = Math.sqrt(axisX * axisX + axisY * axisY + axisZ * axisZ);
        // Guards against dividing by zero: an axis of (0, 0, 0) stays (0, 0, 0) instead of
        // becoming NaN. An axis of (3, 0, 4) has length 5 and becomes (0.6, 0, 0.8).
        if (len < 1e-6) len = 1.0;
        this.axisX = axisX / len;
        this.axisY = axisY / len;
        this.axisZ = axisZ / len;
        this.halfLength     = halfLength;
        this.r = r; this.g = g; this.b = b;
        this.maxAge           = maxAge;
        this.halfWidth        = halfWidth;
        this.baseAlpha        = baseAlpha;
        this.currentStep      = currentStep;
        this.totalSteps       = totalSteps;
        this.useDistanceBasedWidth = useDistanceBasedWidth;
    }

    @Override
    public class_2396<?> method_10295() { return ModParticles.LASER_TRAIL; }
}
