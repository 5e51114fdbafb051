/*
 * Draws one flat strip per laser step that stays in place. The factory hands the spawn position
 * and a LaserTrailParticleEffect to the constructor, which copies the axis, half length, half
 * width, color and max age, zeroes motion and gravity, and fixes the opacity from the step index.
 * Each tick only copies the current position into the previous-position fields and advances the
 * age until it reaches the max age. Each frame, rendering rebuilds the quad from the camera
 * position, so the strip stays laid along its axis while its face turns toward the viewer.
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

import org.brinevia.revolver.particle.LaserTrailParticleEffect;
import org.joml.Vector3f;

/**
 * Client-side particle that renders as a flat, camera-facing, elongated quad
 * oriented along a given 3D axis — the same shape as {@link RevolverTrailParticle}
 * but fed by {@link LaserTrailParticleEffect}. Each instance represents one step of a
 * laser pointer bullet's flight, with opacity fading based on the step index.
 */
@Environment(EnvType.CLIENT)
public class LaserTrailParticle extends class_4955 {
	private final float axisX;
	private final float axisY;
	private final float axisZ;
	private final float halfLength;
	private final float baseHalfWidth;
	/**
	 * Computed once in the constructor, so a strip never fades during its life. Later steps are
	 * simply fainter.
	 */
	private final float stepBasedAlpha;

	protected LaserTrailParticle(class_638 world, double x, double y, double z,
								   LaserTrailParticleEffect effect, class_4002 spriteProvider) {
		super(world, x, y, z, 0.0, 0.0, 0.0);
		this.field_3874 = x;
		this.field_3854 = y;
		this.field_3871 = z;
		// The previous-position fields start at the spawn point, matching what each tick copies
		// into them.
		this.field_3858 = this.field_3874;
		this.field_3838 = this.field_3854;
		this.field_3856 = this.field_3871;

		this.axisX = (float) effect.axisX;
		this.axisY = (float) effect.axisY;
		this.axisZ = (float) effect.axisZ;
		this.halfLength = (float) effect.halfLength;
		this.baseHalfWidth = effect.halfWidth;
		// Opacity falls linearly from 0.5 at step 0 to 0 at step totalSteps. For example, step 3
		// of 10 gives 0.5 - 0.3 * 0.5 = 0.35. If totalSteps is 0 or negative, the division is
		// skipped and the strip is fully opaque at 1.0.
		this.stepBasedAlpha = effect.totalSteps > 0
				? 0.5f - (float) effect.currentStep / (float) effect.totalSteps * 0.5f
				: 1.0f;

		// The three motion fields and gravity are set to zero and collision is turned off, so
		// nothing moves the strip away from where it spawned.
		this.field_3852 = 0.0;
		this.field_3869 = 0.0;
		this.field_3850 = 0.0;
		this.field_3844 = 0.0f;
		this.field_3862 = false;

		this.field_3847 = effect.maxAge;
		this.field_3841 = this.stepBasedAlpha;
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

		// The age is pre-incremented, so it reads 1, 2, and so on. With maxAge 5, the fifth tick
		// calls method_3085, and a maxAge of 0 or 1 reaches it on the very first tick.
		if (++this.field_3866 >= this.field_3847) {
			this.method_3085();
		}
	}

	@Override
	public class_3999 method_18122() {
		return class_3999.field_17829;
	}

	@Override
	public void method_3074(class_4588 vertexConsumer, class_4184 camera, float tickDelta) {
		// This is the particle's offset from the camera. All four vertices are emitted in this
		// camera-relative space.
		float cx = (float) (this.field_3874 - camera.method_19326().field_1352);
		float cy = (float) (this.field_3854 - camera.method_19326().field_1351);
		float cz = (float) (this.field_3871 - camera.method_19326().field_1350);

		Vector3f axis = new Vector3f(this.axisX, this.axisY, this.axisZ);
		Vector3f toCamera = new Vector3f(cx, cy, cz);
		float distanceToCamera = toCamera.length();
		// If the camera is within 0.001 of the center, normalizing would divide by almost zero, so
		// a fixed +Z direction is used instead.
		if (distanceToCamera > 0.001f) {
			toCamera.normalize();
		} else {
			toCamera.set(0, 0, 1);
		}

		// The cross product of axis and toCamera is perpendicular to both the trail and the line
		// of sight. Widening the quad along it makes the quad face the viewer.
		Vector3f right = new Vector3f(axis).cross(toCamera);
		float rightLen = right.length();
		// When the axis points straight at or away from the camera, the cross product vanishes.
		// The code then falls back to the cross product with up (0, 1, 0), and to +X if the axis
		// is also vertical.
		if (rightLen < 0.001f) {
			right = new Vector3f(axis).cross(new Vector3f(0, 1, 0));
			rightLen = right.length();
			if (rightLen < 0.001f) {
				right = new Vector3f(1, 0, 0);
			}
		}
		right.normalize();

		float halfWidth = this.baseHalfWidth;
		right.mul(halfWidth);
		// The axis is not normalized here, so its length multiplies halfLength. The quad spans
		// from -along to +along around the center.
		Vector3f along = new Vector3f(axis).mul(this.halfLength);

		float u0 = this.method_18133();
		float u1 = this.method_18134();
		float v0 = this.method_18135();
		float v1 = this.method_18136();

		int light = 15728880;
		// Color and alpha are scaled from 0-1 floats to 0-255 integers by truncation.
		int r = (int) (this.field_3861 * 255);
		int g = (int) (this.field_3842 * 255);
		int b = (int) (this.field_3859 * 255);
		int a = (int) (this.field_3841 * 255);

		// The corners run from -along-right to +along-right to +along+right to -along+right, so
		// they go around the quad in order. u0 and u1 map across the width, and v1 and v0 map from
		// the back end to the front end.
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
	 * The factory ignores the velocity arguments, because the whole shape and color come from the
	 * effect.
	 */
	@Environment(EnvType.CLIENT)
	public static class Factory implements class_707<LaserTrailParticleEffect> {
		private final class_4002 spriteProvider;

		public Factory(class_4002 spriteProvider) {
			this.spriteProvider = spriteProvider;
		}

		@Override
		public class_703 method_3090(LaserTrailParticleEffect parameters, class_638 world,
										 double x, double y, double z,
										 double velX, double velY, double velZ) {
			return new LaserTrailParticle(world, x, y, z, parameters, this.spriteProvider);
		}
	}
}
