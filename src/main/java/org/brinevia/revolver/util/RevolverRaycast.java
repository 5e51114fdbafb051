/*
 * Fires an instant hitscan shot on the server. A 128-block ray starts slightly below and ahead of
 * the player's eye and is tested against blocks and against entities with enlarged hitboxes, and
 * the nearer hit wins. A particle trail is drawn from the start to the hit point, or to the ray's
 * end on a miss. The trail is plain white or uses cycling colors, depending on the player's skin.
 * Any hit that is not a miss is then handed to the hit registry. fire is the only entry point, and
 * it calls the private helpers in that order.
 */
package org.brinevia.revolver.util;

import java.util.Optional;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1306;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1802;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

import org.brinevia.revolver.handler.RevolverHitRegistry;
import org.brinevia.revolver.item.RevolverItem;
import org.brinevia.revolver.particle.RevolverTrailParticleEffect;

public class RevolverRaycast {

    /**
     * Ray length in blocks; it also caps how far the trail reaches and how many particles it
     * holds.
     */
    private static final float RANGE = 128.0f;
    /**
     * Gap in blocks between trail particles, so a full-range miss spawns 256 particles for each
     * player.
     */
    private static final float PARTICLE_STEP = 0.5f;
    /**
     * Offsets of the muzzle from the eye along the right, up and forward axes built in
     * getViewSpaceOffset.
     */
    private static final float OFFSET_RIGHT = 0.0f;
    private static final float OFFSET_UP = -0.1f;
    private static final float OFFSET_FORWARD = 0.1f;

    /**
     * Expects a server-side player, since both the world and the player are cast to server types
     * and the casts fail otherwise.
     */
    public static void fire(class_1657 player, class_1268 hand) {
        class_3218 world = (class_3218) player.method_37908();
        RevolverItem.Skin skin = RevolverManager.getSkin((class_3222) player);

        class_243 eyePos = player.method_33571();
        eyePos = eyePos.method_1019(getViewSpaceOffset(player, hand));

        class_243 dir = player.method_5720();
        class_243 rayEnd = eyePos.method_1019(dir.method_1021(RANGE));

        class_3959 ctx = new class_3959(
                eyePos, rayEnd,
                class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348,
                player
        );
        // The block raycast always returns a result, and a miss is signalled by its type rather
        // than by null.
        class_3965 blockHit = world.method_17742(ctx);

        class_3966 entityHit = raycastEntities(world, eyePos, rayEnd, player);

        class_239 hit;
        // The entity hit is null when nothing was crossed. An entity wins only when no block was
        // hit or when it is strictly nearer, so a tie goes to the block. Squared distances are
        // compared, which keeps the same order.
        if (entityHit != null && blockHit.method_17783() == class_239.class_240.field_1333) {
            hit = entityHit;
        } else if (entityHit != null) {
            double eDist = eyePos.method_1025(entityHit.method_17784());
            double bDist = eyePos.method_1025(blockHit.method_17784());
            hit = eDist < bDist ? entityHit : blockHit;
        } else {
            hit = blockHit;
        }

        // On a miss the hit position is not used, so the trail runs the full range to the ray end.
        class_243 trailEnd = hit.method_17783() != class_239.class_240.field_1333 ? hit.method_17784() : rayEnd;

        if (skin == RevolverItem.Skin.TRANS) {
            drawTransParticleTrail(world, eyePos, trailEnd);
        } else {
            drawParticleTrail(world, eyePos, trailEnd);
        }

        // Only real hits reach the registry; a miss just leaves the trail.
        if (hit.method_17783() != class_239.class_240.field_1333) {
            onHit(world, hit, player);
        }
    }

    /**
     * Steps from start toward end every half block, and a zero-length segment draws nothing. Each
     * particle carries the beam direction, a white color and fixed numeric settings.
     */
    private static void drawParticleTrail(class_3218 world, class_243 start, class_243 end) {
        class_243 direction = end.method_1020(start).method_1029();
        double distance = start.method_1022(end);

        for (double d = 0; d < distance; d += PARTICLE_STEP) {
            class_243 pos = start.method_1019(direction.method_1021(d));
            class_243 axis = direction.method_1029();

            RevolverTrailParticleEffect effect = new RevolverTrailParticleEffect(
                    axis.field_1352, axis.field_1351, axis.field_1350,
                    0.25,
                    1f, 1f, 1f,
                    4,
                    0.08f
            );

            // Each position is sent separately to every player in the world, so the cost grows
            // with trail length times player count.
            for (class_3222 player : world.method_18456()) {
                world.method_14166(player, effect, true,
                        pos.field_1352, pos.field_1351, pos.field_1350,
                        1, 0, 0, 0, 0.0);
            }
        }
    }

    private static void drawTransParticleTrail(class_3218 world, class_243 start, class_243 end) {
        class_243 direction = end.method_1020(start).method_1029();
        double distance = start.method_1022(end);

        // Eight entries with each color listed twice, so every color covers two consecutive
        // particles, one block of trail, before the next.
        float[][] TRANS_COLORS = {
                {0.357f, 0.816f, 0.941f},
                {0.357f, 0.816f, 0.941f},
                {0.957f, 0.663f, 0.769f},
                {0.957f, 0.663f, 0.769f},
                {1.0f,   1.0f,   1.0f},
                {1.0f,   1.0f,   1.0f},
                {0.957f, 0.663f, 0.769f},
                {0.957f, 0.663f, 0.769f}
        };

        int step = 0;
        for (double d = 0; d < distance; d += PARTICLE_STEP) {
            class_243 pos = start.method_1019(direction.method_1021(d));
            class_243 axis = direction.method_1029();

            // step counts particles, so the pattern repeats every eight particles, or four blocks,
            // starting at the muzzle.
            float[] color = TRANS_COLORS[step % TRANS_COLORS.length];

            RevolverTrailParticleEffect effect = new RevolverTrailParticleEffect(
                    axis.field_1352, axis.field_1351, axis.field_1350,
                    0.25,
                    color[0], color[1], color[2],
                    4,
                    0.08f
            );

            for (class_3222 player : world.method_18456()) {
                world.method_14166(player, effect, true,
                        pos.field_1352, pos.field_1351, pos.field_1350,
                        1, 0, 0, 0, 0.0);
            }

            step++;
        }
    }

    /**
     * Returns the entity whose enlarged box the segment enters nearest to start, or null if there
     * is none; the shooter is left out of the query.
     */
    private static class_3966 raycastEntities(class_3218 world, class_243 start, class_243 end, class_1657 shooter) {
        // Candidates come from the segment's bounding box, padded by one block on every side.
        class_238 searchBox = new class_238(
                Math.min(start.field_1352, end.field_1352) - 1.0, Math.min(start.field_1351, end.field_1351) - 1.0, Math.min(start.field_1350, end.field_1350) - 1.0,
                Math.max(start.field_1352, end.field_1352) + 1.0, Math.max(start.field_1351, end.field_1351) + 1.0, Math.max(start.field_1350, end.field_1350) + 1.0
        );

        double rayLength = start.method_1022(end);

        class_3966 closest = null;
        double closestDist = Double.MAX_VALUE;

        for (class_1297 entity : world.method_8335(shooter, searchBox)) {
            // Hitboxes grow with distance along the ray and with relative speed, making far or fast targets easier to hit
            class_243 entityPos = entity.method_19538();
            double distToEntity = start.method_1022(entityPos);
            double distanceExpand = (distToEntity / rayLength) * 1.1;

            class_243 shooterMotion = shooter.method_18798();
            class_243 entityMotion = entity.method_18798();
            class_243 relativeVelocity = entityMotion.method_1020(shooterMotion);
            double relativeSpeed = relativeVelocity.method_1033();
            double velocityExpand = relativeSpeed * 0.7;

            // For example, an entity 64 blocks out on a 128-block ray gives 0.55, and a relative
            // speed of 0.5 adds 0.35, for 0.9. The floor keeps a margin of at least 0.1 for close,
            // still targets.
            double totalExpand = Math.max(0.1, distanceExpand + velocityExpand);

            // Item entities holding one specific item get an extra 0.3 of margin.
            if (entity instanceof class_1542 itemEntity
                    && itemEntity.method_6983().method_31574(class_1802.field_8777)) {
                totalExpand += 0.3;
            }

            class_238 expandedBox = entity.method_5829().method_1014(totalExpand);
            Optional<class_243> opt = expandedBox.method_992(start, end);
            if (opt.isPresent()) {
                // The entry point on the expanded box is used both for ordering and as the
                // reported hit position, so it can lie outside the real hitbox.
                double dist = start.method_1025(opt.get());
                if (dist < closestDist) {
                    closestDist = dist;
                    closest = new class_3966(entity, opt.get());
                }
            }
        }

        return closest;
    }

    /**
     * Builds right and up axes from the look vector and world up, then sums the fixed offsets
     * along them.
     */
    private static class_243 getViewSpaceOffset(class_1657 player, class_1268 hand) {
        class_243 forward = player.method_5720();
        class_243 right = crossProduct(forward, new class_243(0, 1, 0)).method_1029();
        class_243 up = crossProduct(right, forward).method_1029();

        float rightOffset = OFFSET_RIGHT;

        boolean isLeftHanded = player.method_6068() == class_1306.field_6182;
        boolean isOffHand = (hand == class_1268.field_5810);

        // The right offset is mirrored when exactly one of these holds: the shot uses the off
        // hand, or the main arm is the left. This keeps the muzzle on the side of the hand holding
        // the gun.
        if (isOffHand != isLeftHanded) {
            rightOffset = -rightOffset;
        }

        return right.method_1021(rightOffset)
                .method_1019(up.method_1021(OFFSET_UP))
                .method_1019(forward.method_1021(OFFSET_FORWARD));
    }

    /**
     * Cross product a × b, so forward × up gives right and right × forward gives up.
     */
    private static class_243 crossProduct(class_243 a, class_243 b) {
        return new class_243(
                a.field_1351 * b.field_1350 - a.field_1350 * b.field_1351,
                a.field_1350 * b.field_1352 - a.field_1352 * b.field_1350,
                a.field_1352 * b.field_1351 - a.field_1351 * b.field_1352
        );
    }

    /**
     * Passes the chosen hit, whether block or entity, to the registry together with the server
     * world and the shooter.
     */
    private static void onHit(class_3218 world, class_239 hitResult, class_1657 player) {
        RevolverHitRegistry.processHit(world, hitResult, player);
    }

}
