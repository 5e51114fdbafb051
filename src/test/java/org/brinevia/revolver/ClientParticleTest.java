/*
 * Tests the client side of the particles. Each effect is turned into a particle at the origin
 * through the factory registry, ticked by hand, and drawn by frame into a new vertex buffer seen
 * from a camera at (5, 0, 0); the tests then read back vertex colours, alpha and distances between
 * vertices. The last two tests check that each complex type's codec restores every field and that
 * trail effects normalise their axis. The client world and the camera are shared fields, and frame
 * moves the camera to the same spot before every render, so results do not depend on call order.
 */
package org.brinevia.revolver;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.IntStream;

import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.minecraft.class_243;
import net.minecraft.class_2394;
import net.minecraft.class_287;
import net.minecraft.class_4184;
import net.minecraft.class_638;
import net.minecraft.class_703;

import org.brinevia.revolver.client.particle.LaserTrailParticle;
import org.brinevia.revolver.client.particle.RevolverHitParticle;
import org.brinevia.revolver.client.particle.RevolverTrailParticle;
import org.brinevia.revolver.client.particle.ShockwaveParticle;
import org.brinevia.revolver.particle.LaserTrailParticleEffect;
import org.brinevia.revolver.particle.ModParticles;
import org.brinevia.revolver.particle.RevolverTrailParticleEffect;
import org.brinevia.revolver.particle.ShockwaveParticleEffect;
import org.junit.jupiter.api.Test;

class ClientParticleTest extends ModTest {
    private final class_638 client = new class_638();
    private final class_4184 camera = new class_4184();

    /** The particle the client makes when the effect arrives at the origin. */
    private class_703 arrive(class_2394 effect) {
        return ParticleFactoryRegistry.getInstance().create(effect, client, 0, 0, 0, 0, 0, 0);
    }

    /**
     * A larger tickDelta draws a later point between ticks: the shockwave test measures 1.0 at
     * tickDelta 0 and 1.2 at tickDelta 1.
     */
    private class_287 frame(class_703 particle, float tickDelta) {
        camera.method_19322(new class_243(5, 0, 0));
        // A fresh buffer on each call means vertex 0 is always this particle's first vertex.
        class_287 buffer = new class_287();
        particle.method_3074(buffer, camera, tickDelta);
        return buffer;
    }

    private static void tick(class_703 particle, int ticks) {
        // Each method_3070 call advances the particle by one tick.
        for (int i = 0; i < ticks; i++) particle.method_3070();
    }

    /**
     * Straight-line distance between vertices a and b of one frame, used to measure a trail's
     * width or a ring's size.
     */
    private static float spread(class_287 buffer, int a, int b) {
        class_287.Vertex p = buffer.vertices.get(a), q = buffer.vertices.get(b);
        return (float) new class_243(p.x() - q.x(), p.y() - q.y(), p.z() - q.z()).method_1033();
    }

    @Test
    void eachFactoryBuildsItsParticleFromTheSentEffectAndRendersItsColour() {
        // Each key is an effect and each value is the particle class its factory must build. Every
        // check stands alone, so the unspecified order of Map.of does not matter. Colour 0.2, 0.4,
        // 0.6 times 255 gives 51, 102, 153.
        Map<class_2394, Class<?>> sent = Map.of(
                ModParticles.REVOLVER_HIT, RevolverHitParticle.class,
                new RevolverTrailParticleEffect(0, 0, 1, 0.25, 0.2f, 0.4f, 0.6f, 10, 0.1f), RevolverTrailParticle.class,
                new LaserTrailParticleEffect(0, 0, 1, 0.125, 0.2f, 0.4f, 0.6f, 5, 0.06f, 0.25f, 0, 10, false), LaserTrailParticle.class,
                new ShockwaveParticleEffect(4f, 0, 0, 0, 0.2f, 0.4f, 0.6f, 20), ShockwaveParticle.class);
        sent.forEach((effect, kind) -> {
            class_703 particle = arrive(effect);
            assertInstanceOf(kind, particle);
            particle.method_3070();
            class_287 buffer = frame(particle, 0);
            // A shockwave draws eight vertices, and every other particle draws four.
            assertEquals(kind == ShockwaveParticle.class ? 8 : 4, buffer.vertices.size());
            // The hit spark's effect carries no colour, and the spark draws white.
            int[] rgb = kind == RevolverHitParticle.class ? new int[] {255, 255, 255} : new int[] {51, 102, 153};
            for (class_287.Vertex v : buffer.vertices) assertArrayEquals(rgb, new int[] {v.rgba()[0], v.rgba()[1], v.rgba()[2]});
        });
    }

    @Test
    void theHitSparkFadesOverItsLastQuarter() {
        class_703 spark = arrive(ModParticles.REVOLVER_HIT);
        // Life is checked to fall between 16 and 31 ticks, and twenty fresh sparks give more than
        // one value, so each spark gets its own life.
        int life = spark.field_3847;
        assertTrue(life >= 16 && life < 32);
        assertTrue(IntStream.range(0, 20).map(i -> arrive(ModParticles.REVOLVER_HIT).field_3847).distinct().count() > 1);
        // Through the first three quarters of its life, alpha (field_3841) stays at 1; with a life
        // of 20 that is 15 ticks.
        tick(spark, life * 3 / 4);
        assertEquals(1.0f, spark.field_3841);
        // Bringing the age to life − 1 puts it in the last quarter: for a life of 20, alpha is 1 −
        // (19/20 − 0.75)/0.25 = 0.2.
        tick(spark, life - 1 - life * 3 / 4);
        assertEquals(1.0f - ((life - 1f) / life - 0.75f) / 0.25f, spark.field_3841, 1e-6);
    }

    @Test
    void theRevolverTrailFadesAndShrinksOverItsSecondHalf() {
        class_703 trail = arrive(new RevolverTrailParticleEffect(0, 0, 1, 0.25, 1f, 1f, 1f, 10, 0.1f));
        // At half its age, 5 of 10 ticks, the trail is still fully opaque and 0.2 wide, which is
        // twice halfWidth 0.1.
        tick(trail, 5);
        assertEquals(255, frame(trail, 0).vertices.get(0).rgba()[3]);
        assertEquals(0.2f, spread(frame(trail, 0), 0, 3), 1e-6);
        // One tick into the second half, alpha is already 0.4 and the width between vertices 0 and
        // 3 is 0.104.
        tick(trail, 1);
        assertEquals(0.4f, trail.field_3841, 1e-6);
        assertEquals(2 * 0.065f * 0.8f, spread(frame(trail, 0), 0, 3), 1e-6);
        // At 10 ticks the age reaches maxAge and method_3086 turns false.
        tick(trail, 4);
        assertFalse(trail.method_3086());
    }

    @Test
    void theLaserTrailKeepsItsStepAlphaUntilItDies() {
        // The laser effect has maxAge 5, halfWidth 0.06, baseAlpha 0.25, and is at step 4 of 10.
        class_703 laser = arrive(new LaserTrailParticleEffect(0, 0, 1, 0.125, 1f, 0f, 0f, 5, 0.06f, 0.25f, 4, 10, false));
        tick(laser, 4);
        // One tick before it dies, alpha is (int)(0.3 × 255) = 76 after truncation, and the width
        // is 0.12, twice halfWidth.
        assertEquals((int) (0.3f * 255), frame(laser, 0).vertices.get(0).rgba()[3]);
        assertEquals(0.12f, spread(frame(laser, 0), 0, 3), 1e-6);
        assertTrue(laser.method_3086());
        // The fifth tick reaches maxAge 5 and ends the particle.
        tick(laser, 1);
        assertFalse(laser.method_3086());
    }

    @Test
    void theShockwaveGrowsWhileFadingOverItsFirstHalf() {
        class_703 ring = arrive(new ShockwaveParticleEffect(4f, 0, 0, 0, 1f, 1f, 1f, 20));
        // After 5 ticks, a quarter of maxAge 20, alpha is 0.5, drawn as 127 once 127.5 is
        // truncated.
        tick(ring, 5);
        assertEquals(0.5f, ring.field_3841, 1e-6);
        assertEquals(127, frame(ring, 0).vertices.get(0).rgba()[3]);
        // The ring grows between ticks: vertices 0 and 1 are 1.0 apart at tickDelta 0 and 1.2
        // apart at tickDelta 1.
        assertEquals(1.0f, spread(frame(ring, 0), 0, 1), 1e-6);
        assertEquals(1.2f, spread(frame(ring, 1), 0, 1), 1e-6);
        // At 10 ticks, half of maxAge, alpha has reached 0 and the same two vertices are 2.0
        // apart.
        tick(ring, 5);
        assertEquals(0, frame(ring, 0).vertices.get(0).rgba()[3]);
        assertEquals(2.0f, spread(frame(ring, 0), 0, 1), 1e-6);
    }

    @Test
    void eachEffectRoundTripsThroughItsTypesCodecFieldByField() {
        ShockwaveParticleEffect ring = new ShockwaveParticleEffect(4f, 10f, 20f, 30f, 0.2f, 0.4f, 0.6f, 20);
        Map<String, Object> saved = new HashMap<>();
        // method_29138 gives the type's codec; encoding into a plain map and decoding back must
        // restore each field.
        ModParticles.SHOCKWAVE.method_29138().encode(ring, saved);
        ShockwaveParticleEffect ringBack = ModParticles.SHOCKWAVE.method_29138().decode(saved);
        // maxAge is an int placed in a float array, so it is widened to 20f.
        assertArrayEquals(new float[] {4f, 10f, 20f, 30f, 0.2f, 0.4f, 0.6f, 20},
                new float[] {ringBack.size, ringBack.rotationX, ringBack.rotationY, ringBack.rotationZ, ringBack.r, ringBack.g, ringBack.b, ringBack.maxAge});

        // The three flags are true, false, true, so swapping any two of them would fail the check.
        RevolverTrailParticleEffect trail = new RevolverTrailParticleEffect(0, 0, 1, 0.25, 0.2f, 0.4f, 0.6f, 10, 0.1f, true, false, true);
        saved.clear();
        ModParticles.REVOLVER_TRAIL.method_29138().encode(trail, saved);
        RevolverTrailParticleEffect trailBack = ModParticles.REVOLVER_TRAIL.method_29138().decode(saved);
        // Object arrays compare with equals, so each expected value must have the field's boxed
        // type: 0.0 as Double, 10 as Integer, 0.1f as Float.
        assertArrayEquals(new Object[] {0.0, 0.0, 1.0, 0.25, 0.2f, 0.4f, 0.6f, 10, 0.1f, true, false, true},
                new Object[] {trailBack.axisX, trailBack.axisY, trailBack.axisZ, trailBack.halfLength, trailBack.r, trailBack.g, trailBack.b,
                        trailBack.maxAge, trailBack.halfWidth, trailBack.useLifetimeAlpha, trailBack.useLifetimeSize, trailBack.useDistanceBasedWidth});

        // The axis (1, 0, 0) is already a unit vector, so normalising leaves it as written and the
        // round trip can compare it exactly.
        LaserTrailParticleEffect laser = new LaserTrailParticleEffect(1, 0, 0, 0.125, 0.2f, 0.4f, 0.6f, 2, 0.06f, 0.25f, 3, 9, true);
        saved.clear();
        ModParticles.LASER_TRAIL.method_29138().encode(laser, saved);
        LaserTrailParticleEffect laserBack = ModParticles.LASER_TRAIL.method_29138().decode(saved);
        assertArrayEquals(new Object[] {1.0, 0.0, 0.0, 0.125, 0.2f, 0.4f, 0.6f, 2, 0.06f, 0.25f, 3, 9, true},
                new Object[] {laserBack.axisX, laserBack.axisY, laserBack.axisZ, laserBack.halfLength, laserBack.r, laserBack.g, laserBack.b,
                        laserBack.maxAge, laserBack.halfWidth, laserBack.baseAlpha, laserBack.currentStep, laserBack.totalSteps, laserBack.useDistanceBasedWidth});
    }

    @Test
    void trailEffectsNormaliseTheirAxisAndLeaveAZeroAxisZero() {
        // (3, 0, 4) has length 5 and becomes (0.6, 0, 0.8); the laser's (0, 3, 4) becomes (0, 0.6,
        // 0.8).
        RevolverTrailParticleEffect trail = new RevolverTrailParticleEffect(3, 0, 4, 0.25);
        assertArrayEquals(new double[] {0.6, 0, 0.8}, new double[] {trail.axisX, trail.axisY, trail.axisZ}, 1e-9);
        LaserTrailParticleEffect laser = new LaserTrailParticleEffect(0, 3, 4, 0.125, 1f, 1f, 1f, 2, 0.06f, 0.25f, 0, 1, false);
        assertArrayEquals(new double[] {0, 0.6, 0.8}, new double[] {laser.axisX, laser.axisY, laser.axisZ}, 1e-9);
        // A zero axis must stay exactly (0, 0, 0), and it is compared without tolerance, so a NaN
        // from dividing by zero would fail.
        RevolverTrailParticleEffect zero = new RevolverTrailParticleEffect(0, 0, 0, 0.25);
        assertArrayEquals(new double[] {0, 0, 0}, new double[] {zero.axisX, zero.axisY, zero.axisZ});
    }
}
