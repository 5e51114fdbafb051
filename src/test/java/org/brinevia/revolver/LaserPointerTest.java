/*
 * Tests the laser pointer item. A pointer held in use spawns a beam of LASER_TRAIL particles each
 * tick until it is released. A pointer placed in a frame beams along the frame's rotation and
 * touches the blocks past it. LaserPointerRaycast.getHitDistance steps along a ray, passes some
 * blocks and entities, and returns its range on a miss. The item's colour provider tints layer
 * zero. pointer() builds the stack, dyed or not, and each beam check counts the particles the test
 * world has recorded since it was made.
 */
package org.brinevia.revolver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1533;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_326;
import net.minecraft.class_9282;
import net.minecraft.class_9334;

import org.brinevia.revolver.item.ModItems;
import org.brinevia.revolver.particle.LaserTrailParticleEffect;
import org.brinevia.revolver.particle.ModParticles;
import org.brinevia.revolver.util.LaserPointerRaycast;
import org.junit.jupiter.api.Test;

class LaserPointerTest extends ModTest {
    private class_1799 pointer(Integer rgb) {
        class_1799 stack = new class_1799(ModItems.LASER_POINTER);
        // A null rgb leaves the stack undyed; the tint test shows that such a pointer is red.
        if (rgb != null) stack.method_57379(class_9334.field_49644, new class_9282(rgb, true));
        return stack;
    }

    @Test
    void aHeldPointerFiresItsDyedBeamEveryTickUntilReleased() {
        player.method_6122(MAIN, pointer(0x00FF00));
        block(0, 1, 3, class_2246.field_10033);
        block(0, 1, 6, class_2246.field_10340);
        use();
        tick(3);
        List<LaserTrailParticleEffect> beam = effects(ModParticles.LASER_TRAIL);
        // Three ticks of 21 particles each; the block at z 3 does not stop the beam, but the one
        // at z 6 does.
        assertEquals(3 * 21, beam.size());
        // The dye 0x00FF00 becomes r 0, g 1 and b 0. An axis z of 1 means the beam points straight
        // along the player's +z aim.
        assertTrue(beam.stream().allMatch(e -> e.r == 0f && e.g == 1f && e.b == 0f && e.axisZ == 1.0));
        // Particle 20 is the last of the first tick; at z 5.8 it is just short of the near face of
        // the block at z 6.
        assertEquals(5.8, spawned(ModParticles.LASER_TRAIL).get(20).pos().field_1350, 1e-6);

        // After release, two more ticks must add no particles, so the count stays at 63.
        player.method_6075();
        tick(2);
        assertEquals(3 * 21, effects(ModParticles.LASER_TRAIL).size());
    }

    @Test
    void aPointerInAGlowFrameBeamsAlongItsRotationAndWakesTheComparator() {
        class_2338 at = new class_2338(0, 1, 5);
        block(0, 1, 6, class_2246.field_10340);
        block(0, 1, 7, class_2246.field_10377);
        block(-4, 1, 5, class_2246.field_10340);
        // A frame at (0,1,5), with a block behind it at (0,1,6) and another at (0,1,7) past that;
        // the block at (-4,1,5) ends the beam.
        class_1533 frame = spawn(new class_1533(class_1299.field_28401, world, at, class_2350.field_11043));
        frame.method_6935(pointer(null));
        tick(1);
        List<LaserTrailParticleEffect> beam = effects(ModParticles.LASER_TRAIL);
        // 15 particles for one tick; get(15) below is therefore the first particle of the second
        // tick.
        assertEquals(15, beam.size());
        assertVec(-1, 0, 0, new class_243(beam.get(0).axisX, beam.get(0).axisY, beam.get(0).axisZ));
        // Undyed, so the red channel is full, which matches the 0xFFFF0000 tint.
        assertEquals(1f, beam.get(0).r);
        // The beam's effect shows up as exactly one neighbour update at (0,1,6) and one scheduled
        // tick at (0,1,7).
        assertEquals(List.of(new class_2338(0, 1, 6)), world.neighborUpdates);
        assertEquals(List.of(new class_2338(0, 1, 7)), world.scheduledTicks);

        frame.method_6939(2);
        tick(1);
        LaserTrailParticleEffect down = effects(ModParticles.LASER_TRAIL).get(15);
        assertVec(0, -1, 0, new class_243(down.axisX, down.axisY, down.axisZ));
    }

    // Away from the player, whose own box would stop the measurement
    @Test
    void hitDistanceStepsAQuarterBlockAndIsTheRangeOnAMiss() {
        class_243 origin = new class_243(3.5, 1.5, 0.5), along = new class_243(0, 0, 2);
        // Along has length 2 here, yet a miss returns RANGE unchanged.
        assertEquals(LaserPointerRaycast.RANGE, LaserPointerRaycast.getHitDistance(world, origin, along));
        block(3, 1, 4, class_2246.field_10340);
        // 3.5 is the gap from z 0.5 to the block's near face at z 4, a whole number of
        // quarter-block steps.
        assertEquals(3.5, LaserPointerRaycast.getHitDistance(world, origin, along));
    }

    @Test
    void hitDistancePassesTaggedBlocksAndEntitiesOnly() {
        class_243 origin = new class_243(3.5, 1.5, 0.5), along = new class_243(0, 0, 1);
        block(3, 1, 4, class_2246.field_10340);
        block(3, 1, 1, class_2246.field_10033);
        spawn(new class_1533(class_1299.field_6043, world, new class_2338(3, 1, 0), class_2350.field_11043));
        spawn(new class_1533(class_1299.field_28401, world, new class_2338(3, 1, 2), class_2350.field_11043));
        // The block at z 1 and both frames are passed, so the result is still the 3.5 from the
        // block at z 4.
        assertEquals(3.5, LaserPointerRaycast.getHitDistance(world, origin, along));

        pig(3.5, 1, 3.5);
        // The pig at z 3.5 stops the ray first, at 2.75, a quarter-step value short of the block.
        assertEquals(2.75, LaserPointerRaycast.getHitDistance(world, origin, along));
    }

    @Test
    void theTintColoursLayerZeroWithThePointersColour() {
        class_326 tint = ColorProviderRegistry.ITEM.get(ModItems.LASER_POINTER);
        // The undyed colour is opaque red, and a dye keeps its rgb with alpha forced to 0xFF.
        assertEquals(0xFFFF0000, tint.getColor(pointer(null), 0));
        assertEquals(0xFF123456, tint.getColor(pointer(0x123456), 0));
        // -1 is 0xFFFFFFFF, the value that leaves every layer but zero untinted.
        assertEquals(-1, tint.getColor(pointer(0x123456), 1));
    }
}
