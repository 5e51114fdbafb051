/*
 * Draws a stationary, camera-facing strip from a RevolverTrailParticleEffect. The effect supplies
 * the axis, half length, half width, color, max age and three switches. Each tick advances the age
 * and, when the lifetime switches are on, lowers the alpha and the halfWidth during the second
 * half of life. Rendering reads those two values every frame to build a quad around the
 * camera-relative position, optionally scaling the width with distance so the on-screen thickness
 * stays similar.
 */
package org.brinevia.revolver.client.particle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4184;
import net.minecraft.class_4588;
import net.minecraft.class_4955;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

import org.brinevia.revolver.particle.RevolverTrailParticleEffect;
import org.joml.Vector3f;

/**
 * Client-side particle that renders as a flat, camera-facing, elongated quad
 * oriented along a given 3D axis. Builds a rectangle shape (long along the
 * trail's direction, narrow across it) and rotates it to always face the camera.
 * Useful for bullet tracers, laser trails, energy beams, or any effect
 * that should be visible from all angles.
 */
@Environment(EnvType.CLIENT)
public class RevolverTrailParticle extends class_4955 {
	private final float axisX;
	private final float axisY;
	private final float axisZ;
	private final float halfLength;
	private final boolean useLifetimeAlpha;
	private final boolean useLifetimeSize;
	private final boolean useDistanceBasedWidth;

	/**
	 * This field is not final because the tick overwrites it when useLifetimeSize is on.
	 */
	private float halfWidth;

	protected RevolverTrailParticle(class_638 world, double x, double y, double z,
									 RevolverTrailParticleEffect effect, class_4002 spriteProvider) {
		super(world, x, y, z, 0.0, 0.0, 0.0);
		this.field_3874 = x;
		this.field_3854 = y;
		this.field_3871 = z;
		this.field_3858 = this.field_3874;
		this.field_3838 = this.field_3854;
		this.field_3856 = this.field_3871;

		this.axisX = (float) effect.axisX;
		this.axisY = (float) effect.axisY;
		this.axisZ = (float) effect.axisZ;
		this.halfLength = (float) effect.halfLength;

		this.field_3852 = 0.0;
		this.field_3869 = 0.0;
		this.field_3850 = 0.0;
		this.field_3844 = 0.0f;
		this.field_3862 = false;

		this.useLifetimeAlpha = effect.useLifetimeAlpha;
		this.useLifetimeSize = effect.useLifetimeSize;
		this.useDistanceBasedWidth = effect.useDistanceBasedWidth;
		this.halfWidth = effect.halfWidth;

		this.field_3847 = effect.maxAge;
		// The strip starts fully opaque. The lifetime fade starts at 0.5, so with useLifetimeAlpha
		// on, alpha drops from 1.0 to about 0.5 on the first tick past halfway.
		this.field_3841 = 1.0f;
		this.field_3861 = effect.r;
		this.field_3842 = effect.g;
		this.field_3859 = effect.b;

		this.method_18140(spriteProvider);
	}

	@Override
	public void method_3070() {
		this.field_3858 = this.field_3874;
		this.field_3838 = this.field_3854;
		this.field_3856 = this.field_3871;

		if (++this.field_3866 >= this.field_3847) {
			this.method_3085();
			// The early return keeps the fade math from running on the final tick.
			return;
		}

		if (useLifetimeAlpha || useLifetimeSize) {
			// Progress is age divided by maxAge. Reaching this line means the max-age check passed
			// with an age of at least 1, so maxAge is at least 2 and the division is defined.
			float progress = (float) this.field_3866 / (float) this.field_3847;
			if (progress > 0.5f && useLifetimeAlpha) {
				// Alpha falls linearly from 0.5 to 0 over the second half of life. For example,
				// with maxAge 20 and age 15, progress is 0.75 and alpha is 0.25.
				this.field_3841 = 0.5f * (1.0f - (progress - 0.5f) / 0.5f);
			}
			if (progress > 0.5f && useLifetimeSize) {
				// The shrink starts from a fixed 0.065, not from the effect's halfWidth. For
				// example, progress 0.75 gives 0.0325.
				this.halfWidth = 0.065f * (1.0f - (progress - 0.5f) / 0.5f);
			}
		}
	}

	@Override
	public class_3999 method_18122() {
		// This is field_17830, whereas the laser and hit particles return field_17829.
		return class_3999.field_17830;
	}

	@Override
	public void method_3074(class_4588 vertexConsumer, class_4184 camera, float tickDelta) {
		float cx = (float) (this.field_3874 - camera.method_19326().field_1352);
		float cy = (float) (this.field_3854 - camera.method_19326().field_1351);
		float cz = (float) (this.field_3871 - camera.method_19326().field_1350);

		Vector3f axis = new Vector3f(this.axisX, this.axisY, this.axisZ);
		Vector3f toCamera = new Vector3f(cx, cy, cz);

		// The distance is read before normalizing, because the width scaling below needs it.
		float distanceToCamera = toCamera.length();
		toCamera.normalize();

		// The cross product of axis and toCamera lies across the line of sight, so the width
		// spreads along it and the quad faces the viewer.
		Vector3f right = new Vector3f(axis).cross(toCamera);
		float rightLen = right.length();
		// When the axis lines up with the view direction, the code falls back to the cross product
		// with up (0, 1, 0), and to +X if the axis is also vertical.
		if (rightLen < 0.001f) {
			right = new Vector3f(axis).cross(new Vector3f(0, 1, 0));
			rightLen = right.length();
			if (rightLen < 0.001f) {
				right = new Vector3f(1, 0, 0);
			}
		}
		right.normalize();

		float effectiveHalfWidth = this.halfWidth;
		// Beyond 0.5 units, the width grows in proportion to the distance. For example, a
		// halfWidth of 0.05 at 10 units becomes 0.5, which keeps the apparent thickness roughly
		// constant. Within 0.5 units, the base width is used.
		if (useDistanceBasedWidth && distanceToCamera > 0.5f) {
			effectiveHalfWidth = this.halfWidth * distanceToCamera;
		}
		right.mul(effectiveHalfWidth);

		// The axis is not normalized, so its length scales the strip along with halfLength.
		Vector3f along = new Vector3f(axis).mul(this.halfLength);

		float u0 = this.method_18133();
		float u1 = this.method_18134();
		float v0 = this.method_18135();
		float v1 = this.method_18136();

		int light = 15728880;
		int r = (int) (this.field_3861 * 255);
		int g = (int) (this.field_3842 * 255);
		int b = (int) (this.field_3859 * 255);
		int a = (int) (this.field_3841 * 255);

		// The corner order and UV mapping match the laser trail: the corners go around the quad,
		// and v1 to v0 runs from the back end to the front end.
		emitVertex(vertexConsumer, cx - along.x - right.x, cy - along.y - right.y, cz - along.z - right.z, u0, v1, r, g, b, a, light);
		emitVertex(vertexConsumer, cx + along.x - right.x, cy + along.y - right.y, cz + along.z - right.z, u0, v0, r, g, b, a, light);
		emitVertex(vertexConsumer, cx + along.x + right.x, cy + along.y + right.y, cz + along.z + right.z, u1, v0, r, g, b, a, light);
		emitVertex(vertexConsumer, cx - along.x + right.x, cy - along.y + right.y, cz - along.z + right.z, u1, v1, r, g, b, a, light);
	}

	/**
	 * Writes one vertex as position, texture coordinates, color, the light value and a fixed (0,
	 * 1, 0) vector, in that order.
	 */
	private static void emitVertex(class_4588 buf, float x, float y, float z,
									 float u, float v, int r, int g, int b, int a, int light) {
		buf.method_22912(x, y, z);
		buf.method_22913(u, v);
		buf.method_1336(r, g, b, a);
		buf.method_60803(light);
		buf.method_22914(0, 1, 0);
	}

	/**
	 * The factory ignores velocity, so every trail stays where it spawned.
	 */
	@Environment(EnvType.CLIENT)
	public static class Factory implements class_707<RevolverTrailParticleEffect> {
		private final class_4002 spriteProvider;

		public Factory(class_4002 spriteProvider) {
			this.spriteProvider = spriteProvider;
		}

		@Override
		public class_703 method_3090(RevolverTrailParticleEffect parameters, class_638 world,
									 double x, double y, double z,
									 double velX, double velY, double velZ) {
			return new RevolverTrailParticle(world, x, y, z, parameters, this.spriteProvider);
		}
	}
}
