/*
 * Tests the revolver's bouncing shot. Hitting a slimeball in flight starts a chain of ricochets,
 * each marked by one sound, with a new bounce every 5 ticks that hurts the mob its segment
 * crosses. A segment ends at the face it meets and mirrors off it. A bounce turns toward a mob
 * only when the mob is within 12 degrees of the mirrored line. The later tests call
 * BounceRaycast.startBounceShot directly and mark the particle count first, so the first trail
 * after the mark gives the new segment's direction.
 */
package org.brinevia.revolver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;


import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_243;
import net.minecraft.class_3417;

import org.brinevia.revolver.particle.RevolverTrailParticleEffect;
import org.brinevia.revolver.util.BounceRaycast;
import org.brinevia.revolver.util.RevolverDamageTypes;
import org.junit.jupiter.api.Test;

class RicochetTest extends ModTest {
    private int ricochets() {
        // Counts plays of one sound type, which each ricochet makes once.
        return sounds(class_3417.field_21074).size();
    }

    /** The first trail particle drawn after the given number of particles. */
    private RevolverTrailParticleEffect trailSince(int particles) {
        // Indexes all recorded particles, so the caller must pass the count taken before the
        // bounce, and the particle at that index must be a trail.
        return (RevolverTrailParticleEffect) world.particles.get(particles).effect();
    }

    @Test
    void aHitSlimeballRicochetsStackSizePlusTwoTimesHurtingWhatItPasses() {
        block(0, 1, 8, class_2246.field_10340);
        // Walls at z 8 and z -3 send the shot back and forth along z, so every segment crosses the
        // pig at z 5.5.
        block(0, 1, -3, class_2246.field_10340);
        class_1542 slimeball = spawn(new class_1542(world, 0.5, 1.4, 3.5, new class_1799(class_1802.field_8777, 2)));
        // 2 rather than 1: the next test shows that a value of 1 gets no ricochet.
        slimeball.field_6012 = 2;
        // Its eyes are at the ricochet's height, so the snap toward it keeps the line
        class_1309 pig = pig(0.5, 0.635, 5.5);

        press();
        assertTrue(slimeball.method_31481());
        assertEquals(1, ricochets());
        // The press gives one ricochet at once, then one more every 5 ticks: still the old count
        // after 4 ticks, one higher after the 5th.
        for (int bounce = 1; bounce <= 4; bounce++) {
            tick(4);
            assertEquals(bounce, ricochets());
            tick(1);
            assertEquals(bounce + 1, ricochets());
        }
        tick(10);
        // Ten more ticks bring no sixth ricochet, so the chain stops at five.
        assertEquals(5, ricochets());
        // Five hits of 3 each take the pig from 20 down to 5.
        assertEquals(20.0f - 5 * 3.0f, pig.method_6032(), 1e-4);
        assertTrue(pig.method_6081().method_49708(RevolverDamageTypes.BOUNCE_SHOT));
        // The shooter is credited as the damage's attacker, not the slimeball.
        assertSame(player, pig.method_6081().method_5529());
    }

    @Test
    void aSlimeballJustThrownOrOnTheGroundDoesNotRicochet() {
        block(0, 1, 8, class_2246.field_10340);
        class_1542 fresh = spawn(new class_1542(world, 0.5, 1.4, 3.5, new class_1799(class_1802.field_8777)));
        fresh.field_6012 = 1;
        press();
        // The first press met the value 1. The second comes after the value is raised to 2 and
        // method_24830(true) is called, and tick(20) lets the cooldown pass in between.
        fresh.field_6012 = 2;
        fresh.method_24830(true);
        tick(20);
        press();
        assertEquals(0, ricochets());
        // A slimeball that does not ricochet must also stay in the world.
        assertFalse(fresh.method_31481());
    }

    @Test
    void aRicochetStopsAtAndMirrorsOffTheFaceItHits() {
        block(0, 0, 2, class_2246.field_10340);
        // On the line past the block
        class_1309 pig = pig(0.5, -1, 4.5);
        // The line is y = 3 - t, z = 0.5 + t. It reaches the block's top face, y 1, at t 2, the
        // point (0.5, 1, 2.5). If it did not stop there, it would reach the pig at t 4, the point
        // (0.5, -1, 4.5).
        BounceRaycast.startBounceShot(world, new class_243(0.5, 3, 0.5), new class_243(0, -1, 1), player, 1);
        // The pig must be untouched, so the segment ends at the face it meets.
        assertEquals(20.0f, pig.method_6032());
        int first = world.particles.size();
        tick(5);
        RevolverTrailParticleEffect second = trailSince(first);
        // Mirroring (0,-1,1) off a top face flips y, giving (0,1,1) normalised.
        assertVec(0, Math.sqrt(0.5), Math.sqrt(0.5), new class_243(second.axisX, second.axisY, second.axisZ));
        // The next segment starts 0.1 above the hit point (0.5, 1, 2.5).
        assertVec(0.5, 1.1, 2.5, world.particles.get(first).pos());

        // 10 blocks along and 1.2 to the side of a segment that meets a wall 12 blocks on
        block(0, 1, 12, class_2246.field_10340);
        class_1309 beside = pig(1.7, 1, 10);
        BounceRaycast.startBounceShot(world, new class_243(0.5, 1.5, 0), new class_243(0, 0, 1), player, 0);
        // Left untouched, so a mob 1.2 blocks from the segment counts as off the line.
        assertEquals(20.0f, beside.method_6032());
    }

    @Test
    void aRicochetTurnsTowardAMobUnderTwelveDegreesOnly() {
        block(0, 1, 8, class_2246.field_10340);
        // Seen from the bounce point (0.5, 1.5, 7.9), the first pig is 11 degrees off the
        // reflected line and the second 13 degrees
        double near = 5 * Math.tan(Math.toRadians(11)), far = 5 * Math.tan(Math.toRadians(13));
        // Feet 0.765 below 1.5, the same offset the first test uses to put the pig's eyes at the
        // ricochet's height: 0.635 + 0.765 = 1.4.
        class_1309 pig = pig(0.5 + near, 1.5 - 0.765, 2.9);
        BounceRaycast.startBounceShot(world, new class_243(0.5, 1.5, 0.5), new class_243(0, 0, 1), player, 1);
        int first = world.particles.size();
        tick(5);
        RevolverTrailParticleEffect snapped = trailSince(first);
        // atan2(x, -z) is the angle away from the mirrored -z line; 11 degrees means the segment
        // aims straight at the pig.
        assertEquals(Math.toRadians(11), Math.atan2(snapped.axisX, -snapped.axisZ), 1e-3);

        pig.method_5814(0.5 + far, 1.5 - 0.765, 2.9);
        BounceRaycast.startBounceShot(world, new class_243(0.5, 1.5, 0.5), new class_243(0, 0, 1), player, 1);
        first = world.particles.size();
        tick(5);
        // At 13 degrees there is no turn, and the segment keeps the mirrored direction (0,0,-1).
        assertVec(0, 0, -1, new class_243(trailSince(first).axisX, trailSince(first).axisY, trailSince(first).axisZ));
    }
}
