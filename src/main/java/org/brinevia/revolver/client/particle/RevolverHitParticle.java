/*
 * Spawns a small white sprite particle. It starts with the velocity it is given, is pulled down by
 * gravity, collides with blocks and lives 16 to 31 ticks. The base class tick runs first, and
 * alpha is then recomputed from the age, so the particle fades out over the last quarter of its
 * life.
 */
package org.brinevia.revolver.client.particle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

/**
 * Client-side particle that renders when a revolver shot hits a block or entity.
 * Uses sprite-based rendering (class_4003).
 * Features: fade-out alpha, gravity, and collision physics.
 */
@Environment(EnvType.CLIENT)
public class RevolverHitParticle extends class_4003 {
	protected RevolverHitParticle(class_638 world, double x, double y, double z,
								  double velX, double velY, double velZ,
								  class_4002 spriteProvider) {
		super(world, x, y, z, velX, velY, velZ);
		this.method_18140(spriteProvider);

		this.field_17867 = 0.1f; // Small size
		this.field_3847 = 16 + this.field_3840.method_43048(16); // 16-31 ticks lifetime
		this.field_3844 = 0.8f; // Gravity
		this.field_3862 = true; // Collides with blocks
		this.field_3861 = 1.0f;
		this.field_3842 = 1.0f;
		this.field_3859 = 1.0f;
		this.field_3841 = 1.0f;
		// field_3839 starts at a random value from 0 up to 0.5.
		this.field_3839 = this.field_3840.method_43057() * 0.5f;
	}

	@Override
	public void method_3070() {
		// The base tick runs first, so the fade below reads the age it has just advanced.
		super.method_3070();
		float progress = (float) this.field_3866 / (float) this.field_3847;
		// Alpha falls linearly from 1 at 75% of the lifetime to 0 at the end. For example, age 28
		// of 32 gives progress 0.875 and alpha 0.5.
		if (progress > 0.75f) {
			this.field_3841 = 1.0f - (progress - 0.75f) / 0.25f;
		}
	}

	@Override
	public class_3999 method_18122() {
		return class_3999.field_17829;
	}

	@Environment(EnvType.CLIENT)
	public static class Factory implements class_707<class_2400> {
		private final class_4002 spriteProvider;

		public Factory(class_4002 spriteProvider) {
			this.spriteProvider = spriteProvider;
		}

		@Override
		public class_703 method_3090(class_2400 parameters, class_638 world,
										 double x, double y, double z,
										 double velX, double velY, double velZ) {
			// Unlike the trail factories, this factory passes the spawn velocity through to the
			// particle.
			return new RevolverHitParticle(world, x, y, z, velX, velY, velZ, this.spriteProvider);
		}
	}
}
