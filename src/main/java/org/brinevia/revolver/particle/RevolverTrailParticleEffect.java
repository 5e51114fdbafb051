/*
 * Immutable parameter set for the revolver trail particle, with a map form in CODEC and a fixed
 * binary layout in PACKET_CODEC. Both decode through the full constructor, so the axis is
 * normalized on every read. The two shorter constructors delegate to the full one, always with
 * lifetime alpha and size on and distance width off. Unlike the laser trail, it carries no alpha
 * or step values, so the two binary layouts differ in length and order.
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
 * Parameters for the Revolver Trail particle.
 */
public class RevolverTrailParticleEffect implements class_2394 {

    /**
     * The lambda hands the twelve values to the full constructor by position, so its parameter
     * list and the group order must stay in step with that constructor.
     */
    public static final MapCodec<RevolverTrailParticleEffect> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
            Codec.DOUBLE.fieldOf("ax").forGetter(p -> p.axisX),
            Codec.DOUBLE.fieldOf("ay").forGetter(p -> p.axisY),
            Codec.DOUBLE.fieldOf("az").forGetter(p -> p.axisZ),
            Codec.DOUBLE.fieldOf("half_length").forGetter(p -> p.halfLength),
            Codec.FLOAT.fieldOf("r").forGetter(p -> p.r),
            Codec.FLOAT.fieldOf("g").forGetter(p -> p.g),
            Codec.FLOAT.fieldOf("b").forGetter(p -> p.b),
            Codec.INT.fieldOf("max_age").forGetter(p -> p.maxAge),
            Codec.FLOAT.fieldOf("half_width").forGetter(p -> p.halfWidth),
            Codec.BOOL.fieldOf("use_lifetime_alpha").forGetter(p -> p.useLifetimeAlpha),
            Codec.BOOL.fieldOf("use_lifetime_size").forGetter(p -> p.useLifetimeSize),
            Codec.BOOL.fieldOf("use_distance_width").forGetter(p -> p.useDistanceBasedWidth)
    ).apply(inst, (ax, ay, az, halfLength, r, g, b, maxAge, halfWidth, useLifetimeAlpha, useLifetimeSize, useDistanceWidth) ->
            new RevolverTrailParticleEffect(ax, ay, az, halfLength, r, g, b, maxAge, halfWidth, useLifetimeAlpha, useLifetimeSize, useDistanceWidth)));

    /**
     * Binary layout: four doubles, three color floats, the max age int, the half width float, then
     * the three flags.
     */
    public static final class_9139<class_9129, RevolverTrailParticleEffect> PACKET_CODEC =
            new class_9139<>() {
                @Override
                public RevolverTrailParticleEffect decode(class_9129 buf) {
                    double ax = buf.readDouble();
                    double ay = buf.readDouble();
                    double az = buf.readDouble();
                    double halfLength = buf.readDouble();
                    float r = buf.readFloat();
                    float g = buf.readFloat();
                    float b = buf.readFloat();
                    int maxAge = buf.readInt();
                    float halfWidth = buf.readFloat();
                    // Flags come in the order lifetime alpha, lifetime size, distance width, which
                    // is the same order encode writes them.
                    boolean useLifetimeAlpha = buf.readBoolean();
                    boolean useLifetimeSize = buf.readBoolean();
                    boolean useDistanceWidth = buf.readBoolean();
                    // Going through the constructor means a decoded axis is normalized once more;
                    // a unit axis comes back the same up to rounding.
                    return new RevolverTrailParticleEffect(ax, ay, az, halfLength, r, g, b, maxAge, halfWidth, useLifetimeAlpha, useLifetimeSize, useDistanceWidth);
                }

                @Override
                public void encode(class_9129 buf, RevolverTrailParticleEffect e) {
                    // Writes mirror decode read for read; change both together, or every later
                    // field is misread.
                    buf.method_52940(e.axisX);
                    buf.method_52940(e.axisY);
                    buf.method_52940(e.axisZ);
                    buf.method_52940(e.halfLength);
                    buf.method_52941(e.r);
                    buf.method_52941(e.g);
                    buf.method_52941(e.b);
                    buf.method_53002(e.maxAge);
                    buf.method_52941(e.halfWidth);
                    buf.method_52964(e.useLifetimeAlpha);
                    buf.method_52964(e.useLifetimeSize);
                    buf.method_52964(e.useDistanceBasedWidth);
                }
            };

    // --- Fields ---
    /** Normalized axis direction */
    public final double axisX, axisY, axisZ;
    /** Half of the trail's length */
    public final double halfLength;
    /** RGB color */
    public final float r, g, b;
    /** Lifetime in ticks */
    public final int maxAge;
    /** Half of the trail's width */
    public final float halfWidth;
    /** Whether alpha changes over the particle's lifetime */
    public final boolean useLifetimeAlpha;
    /** Whether size changes over the particle's lifetime */
    public final boolean useLifetimeSize;
    /** Whether the width scales with distance */
    public final boolean useDistanceBasedWidth;

    /**
     * The only constructor that sets every field; the other two delegate here.
     */
    public RevolverTrailParticleEffect(
            double axisX, double axisY, double axisZ,
            double halfLength,
            float r, float g, float b,
            int maxAge,
            float halfWidth,
            boolean useLifetimeAlpha,
            boolean useLifetimeSize,
            boolean useDistanceBasedWidth
    ) {
        // Normalize the axis; a near-zero axis is left unscaled
        double len = Math.sqrt(axisX * axisX + axisY * axisY + axisZ * axisZ);
        // Worked example: an axis of (0, 0, 0) keeps length 1 and stays zero rather than turning
        // into NaN. An axis of (0, 2, 0) has length 2 and becomes (0, 1, 0).
        if (len < 1e-6) len = 1.0;
        this.axisX = axisX / len;
        this.axisY = axisY / len;
        this.axisZ = axisZ / len;
        this.halfLength = halfLength;
        this.r = r;
        this.g = g;
        this.b = b;
        this.maxAge = maxAge;
        this.halfWidth = halfWidth;
        this.useLifetimeAlpha = useLifetimeAlpha;
        this.useLifetimeSize = useLifetimeSize;
        this.useDistanceBasedWidth = useDistanceBasedWidth;
    }

    /** Convenience constructor: axis + length only, defaults to white, 10 ticks and a half width of 0.065 */
    public RevolverTrailParticleEffect(double axisX, double axisY, double axisZ, double halfLength) {
        // A call such as (1, 1, 0, 0.5) ends up with an axis of about (0.707, 0.707, 0) after
        // normalization in the full constructor.
        this(axisX, axisY, axisZ, halfLength, 1f, 1f, 1f, 10, 0.065f, true, true, false);
    }

    /** Convenience constructor: lifetime alpha and size enabled, distance-based width disabled */
    public RevolverTrailParticleEffect(
            double axisX, double axisY, double axisZ,
            double halfLength,
            float r, float g, float b,
            int maxAge,
            float halfWidth
    ) {
        // Uses the same flag defaults as the four-argument constructor; only the color, age and
        // width come from the caller.
        this(axisX, axisY, axisZ, halfLength, r, g, b, maxAge, halfWidth, true, true, false);
    }

    @Override
    public class_2396<?> method_10295() {
        // The returned type is what links this parameter set to the registered revolver trail
        // particle.
        return ModParticles.REVOLVER_TRAIL;
    }
}
