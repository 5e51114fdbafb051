/*
 * Traces a visible laser beam in 0.25-block steps, drawing one coloured trail particle per step
 * and stopping at the first solid block or non-exempt entity. fire aims from just in front of a
 * player's eyes along their view for up to 32 blocks. fireFromPositionDirection aims from any
 * point along any direction for up to 16 blocks. Both pass the stack's packed RGB colour to
 * performLaserRaycast. getHitDistance repeats the same stop test without drawing and returns how
 * far a beam would reach.
 */
package org.brinevia.revolver.util;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

import org.brinevia.revolver.item.LaserPointerItem;
import org.brinevia.revolver.particle.LaserTrailParticleEffect;

public class LaserPointerRaycast {

    /**
     * Reach of a handheld beam, and the search limit of getHitDistance.
     */
    public static final double RANGE = 32;
    /**
     * Reach of beams fired from a given position and direction.
     */
    public static final double ITEM_FRAME_RANGE = 16.0;
    /**
     * Step length for both the stop tests and the trail particles; 32 blocks gives 128 steps.
     */
    private static final double PARTICLE_STEP = 0.25;

    /**
     * View-space offset of the handheld beam's origin from the eye; with right and up at 0, the
     * beam starts 0.3 blocks straight ahead.
     */
    private static final float OFFSET_RIGHT   = 0.0f;
    private static final float OFFSET_UP      = 0.0f;
    private static final float OFFSET_FORWARD = 0.3f;

    public static void fire(class_3218 world, class_1657 player, class_1268 hand) {
        class_243 eyePos = player.method_33571().method_1019(getViewSpaceOffset(player, hand));
        class_243 dir = player.method_5720();
        class_243 rayEnd = eyePos.method_1019(dir.method_1021(RANGE));

        int color = LaserPointerItem.getColor(player.method_5998(hand));
        // Unpacks 0xRRGGBB into 0–1 floats, e.g. 0xFF8000 gives r 1.0, g about 0.502 and b 0.
        float r = ((color >> 16) & 0xFF) / 255.0f;
        float g = ((color >>  8) & 0xFF) / 255.0f;
        float b = ( color        & 0xFF) / 255.0f;

        // Excludes the shooter from entity hits and uses the narrower 0.06 half-width.
        performLaserRaycast(world, player, eyePos, rayEnd, r, g, b, true, RANGE, 0.06f);
    }

    public static void fireFromPositionDirection(class_3218 world, class_1657 player,
                                                  class_243 position, class_243 direction,
                                                  class_1799 laserStack) {
        // The direction is normalized here, so any nonzero length works.
        class_243 rayEnd = position.method_1019(direction.method_1029().method_1021(ITEM_FRAME_RANGE));

        int color = LaserPointerItem.getColor(laserStack);
        float r = ((color >> 16) & 0xFF) / 255.0f;
        float g = ((color >>  8) & 0xFF) / 255.0f;
        float b = ( color        & 0xFF) / 255.0f;

        // Any entity, the player included, can stop this beam, and it uses a 0.12 half-width.
        performLaserRaycast(world, player, position, rayEnd, r, g, b, false, ITEM_FRAME_RANGE, 0.12f);
    }

    public static double getHitDistance(class_3218 world, class_243 origin, class_243 direction) {
        return getHitDistance(world, origin, direction, null);
    }

    /**
     * Returns the start of the first step whose segment hits a solid, non-exempt block, or whose
     * 0.1-block box around the step point holds a non-exempt entity. The result is therefore a
     * multiple of 0.25, or RANGE when nothing stops the beam.
     */
    public static double getHitDistance(class_3218 world, class_243 origin, class_243 direction, class_1297 excludeEntity) {
        direction = direction.method_1029();
        for (double d = 0; d < RANGE; d += PARTICLE_STEP) {
            class_243 pos = origin.method_1019(direction.method_1021(d));

            class_3965 blockHit = world.method_17742(new class_3959(
                    pos, pos.method_1019(direction.method_1021(PARTICLE_STEP)),
                    class_3959.class_3960.field_17558,
                    class_3959.class_242.field_1348,
                    excludeEntity));

            class_2680 state = world.method_8320(blockHit.method_17777());
            // A block counts as solid when it is not air and its collision shape is not empty, so
            // blocks without collision never stop the beam; the pass-through tag then exempts
            // further blocks.
            boolean isSolid = !state.method_26215() && !state.method_26220(world, blockHit.method_17777()).method_1110();
            if (isSolid && state.method_26164(ModTags.LASER_PASS_THROUGH_BLOCKS)) {
                isSolid = false;
            }

            boolean hitEntity = false;

            class_238 checkBox = class_238.method_30048(pos, 0.1, 0.1, 0.1);
            for (class_1297 entity : world.method_8335(null, checkBox)) {
                if (!entity.method_5864().method_20210(ModTags.LASER_PASS_THROUGH_ENTITIES)) {
                    hitEntity = true;
                    break;
                }
            }

            // The block test also requires a non-miss result, because the state above is read at
            // the result's position even on a miss.
            if ((blockHit.method_17783() != class_239.class_240.field_1333 && isSolid) || hitEntity) {
                return d;
            }
        }
        return RANGE;
    }

    /**
     * Draws the beam one step at a time. Each step raycasts the next 0.25-block segment, checks
     * for a blocking entity around the step point, sends a particle there to every player, then
     * stops if the step was blocked.
     */
    private static void performLaserRaycast(class_3218 world, class_1657 player,
                                             class_243 eyePos, class_243 rayEnd,
                                             float r, float g, float b,
                                             boolean excludePlayer, double maxRange, float halfWidth) {
        class_243 direction = rayEnd.method_1020(eyePos).method_1029();
        // The cap keeps the beam within maxRange even if rayEnd lies farther away.
        double distance = Math.min(eyePos.method_1022(rayEnd), maxRange);

        int trailIndex = 0;
        // Expected particle count, passed to every particle along with its index, e.g. ceil(16 /
        // 0.25) = 64; a beam cut short emits fewer than trailLength particles.
        int trailLength = (int) Math.ceil(distance / PARTICLE_STEP);

        for (double d = 0; d < distance; d += PARTICLE_STEP) {
            class_243 pos = eyePos.method_1019(direction.method_1021(d));

            // Block collision
            class_3965 blockHit = world.method_17742(new class_3959(
                    pos, pos.method_1019(direction.method_1021(PARTICLE_STEP)),
                    class_3959.class_3960.field_17558,
                    class_3959.class_242.field_1348, player));

            class_2680 state = world.method_8320(blockHit.method_17777());
            boolean isSolid = !state.method_26215() && !state.method_26220(world, blockHit.method_17777()).method_1110();
            if (isSolid && state.method_26164(ModTags.LASER_PASS_THROUGH_BLOCKS)) {
                isSolid = false;
            }

            boolean hitEntity = false;
            class_238 checkBox = class_238.method_30048(pos, 0.1, 0.1, 0.1);
            if (excludePlayer) {
                // Handheld laser, must avoid hitting the shooter
                for (class_1297 entity : world.method_8335(player, checkBox)) {
                    if (entity != player && !entity.method_5864().method_20210(ModTags.LASER_PASS_THROUGH_ENTITIES)) {
                        hitEntity = true;
                        break;
                    }
                }
            } else {
                // Positioned laser, any entity that isn't pass-through blocks the beam, the player included
                for (class_1297 entity : world.method_8335(null, checkBox)) {
                    if (!entity.method_5864().method_20210(ModTags.LASER_PASS_THROUGH_ENTITIES)) {
                        hitEntity = true;
                        break;
                    }
                }
            }

            LaserTrailParticleEffect effect = new LaserTrailParticleEffect(
                    direction.field_1352, direction.field_1351, direction.field_1350,
                    0.125, r, g, b, 2, halfWidth, 0.25f, trailIndex, trailLength, false);
            for (class_3222 serverPlayer : world.method_18456()) {
                world.method_14166(serverPlayer, effect, true, pos.field_1352, pos.field_1351, pos.field_1350,
                        1, 0, 0, 0, 0);
            }

            // The particle is spawned before this check, so the step that hits something still
            // gets its particle.
            if ((blockHit.method_17783() != class_239.class_240.field_1333 && isSolid) || hitEntity) break;
            trailIndex++;
        }
    }

    /**
     * Converts the OFFSET constants into world space, where right is forward × world up and up is
     * right × forward. Neither vector is normalized, so their length shrinks as the player looks
     * up or down and is zero when looking straight up or down.
     */
    private static class_243 getViewSpaceOffset(class_1657 player, class_1268 hand) {
        class_243 forward = player.method_5720();
        class_243 right = forward.method_1036(new class_243(0, 1, 0));
        class_243 up = right.method_1036(forward);

        return right.method_1021(OFFSET_RIGHT)
                .method_1019(up.method_1021(OFFSET_UP))
                .method_1019(forward.method_1021(OFFSET_FORWARD));
    }
}
