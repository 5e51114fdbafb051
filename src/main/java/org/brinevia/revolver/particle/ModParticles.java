/*
 * Registers the mod's four particle types as the class loads. REVOLVER_HIT is a simple type with
 * no parameters. The other three are complex types whose effect classes supply a map codec and a
 * packet codec, so their fields can be saved and sent.
 */
package org.brinevia.revolver.particle;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2378;
import net.minecraft.class_2396;
import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModParticles {
    /**
     * A simple type is its own effect, which is why REVOLVER_HIT can be passed straight to a
     * particle factory.
     */
    public static final class_2400 REVOLVER_HIT = register("revolver_hit", FabricParticleTypes.simple());
    public static final class_2396<RevolverTrailParticleEffect> REVOLVER_TRAIL = register("revolver_trail",
            FabricParticleTypes.complex(RevolverTrailParticleEffect.CODEC, RevolverTrailParticleEffect.PACKET_CODEC));
    public static final class_2396<LaserTrailParticleEffect> LASER_TRAIL = register("laser_trail",
            FabricParticleTypes.complex(LaserTrailParticleEffect.CODEC, LaserTrailParticleEffect.PACKET_CODEC));
    public static final class_2396<ShockwaveParticleEffect> SHOCKWAVE = register("shockwave",
            FabricParticleTypes.complex(ShockwaveParticleEffect.CODEC, ShockwaveParticleEffect.PACKET_CODEC));

    /**
     * Hands back the registered type, keeping its effect type parameter.
     */
    private static <T extends class_2396<?>> T register(String name, T type) {
        return class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("basicallyrevolver", name), type);
    }

    /**
     * Calling it loads the class, which runs the static registration above.
     */
    public static void initialize() {}
}
