/*
 * Immutable parameter set for the shockwave particle: a size, three rotation values, an RGB color
 * and a max age. CODEC stores them under named map keys, and PACKET_CODEC as seven floats followed
 * by one int. Both rebuild the effect through the constructor. No value is normalized or
 * range-checked, and method_10295 ties the effect to ModParticles.SHOCKWAVE.
 */
package org.brinevia.revolver.particle;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public class ShockwaveParticleEffect implements class_2394 {

    /**
     * ShockwaveParticleEffect::new receives the eight values by position, so the group order must
     * match the constructor's parameters.
     */
    public static final MapCodec<ShockwaveParticleEffect> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
            Codec.FLOAT.fieldOf("size").forGetter(p -> p.size),
            Codec.FLOAT.fieldOf("rot_x").forGetter(p -> p.rotationX),
            Codec.FLOAT.fieldOf("rot_y").forGetter(p -> p.rotationY),
            Codec.FLOAT.fieldOf("rot_z").forGetter(p -> p.rotationZ),
            Codec.FLOAT.fieldOf("r").forGetter(p -> p.r),
            Codec.FLOAT.fieldOf("g").forGetter(p -> p.g),
            Codec.FLOAT.fieldOf("b").forGetter(p -> p.b),
            Codec.INT.fieldOf("max_age").forGetter(p -> p.maxAge)
    ).apply(inst, ShockwaveParticleEffect::new));

    public static final class_9139<class_9129, ShockwaveParticleEffect> PACKET_CODEC =
            new class_9139<>() {
                @Override
                public ShockwaveParticleEffect decode(class_9129 buf) {
                    // Read order is the wire layout and must match encode: size, rotation x, y and
                    // z, then the color, then the age int.
                    float size = buf.readFloat();
                    float rotX = buf.readFloat();
                    float rotY = buf.readFloat();
                    float rotZ = buf.readFloat();
                    float r = buf.readFloat();
                    float g = buf.readFloat();
                    float b = buf.readFloat();
                    int maxAge = buf.readInt();
                    return new ShockwaveParticleEffect(size, rotX, rotY, rotZ, r, g, b, maxAge);
                }

                @Override
                public void encode(class_9129 buf, ShockwaveParticleEffect e) {
                    buf.method_52941(e.size);
                    buf.method_52941(e.rotationX);
                    buf.method_52941(e.rotationY);
                    buf.method_52941(e.rotationZ);
                    buf.method_52941(e.r);
                    buf.method_52941(e.g);
                    buf.method_52941(e.b);
                    // The int is written last, matching the final readInt in decode.
                    buf.method_53002(e.maxAge);
                }
            };

    /**
     * Like the rotation and color fields below, kept as given with no bounds.
     */
    public final float size;
    public final float rotationX;
    public final float rotationY;
    public final float rotationZ;
    public final float r, g, b;
    public final int maxAge;

    /**
     * Values are stored exactly as passed; unlike the trail effects, no value is converted or
     * normalized.
     */
    public ShockwaveParticleEffect(
            float size,
            float rotationX, float rotationY, float rotationZ,
            float r, float g, float b,
            int maxAge
    ) {
        this.size = size;
        this.rotationX = rotationX;
        this.rotationY = rotationY;
        this.rotationZ = rotationZ;
        this.r = r;
        this.g = g;
        this.b = b;
        this.maxAge = maxAge;
    }

    @Override
    public class_2396<?> method_10295() {
        return ModParticles.SHOCKWAVE;
    }
}
