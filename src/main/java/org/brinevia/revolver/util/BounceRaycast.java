/*
 * Traces a damaging shot that ricochets off blocks. startBounceShot begins at bounce 0, and
 * fireBounce casts a 32-block ray, damages each living entity whose widened hitbox the segment
 * crosses, and draws a particle trail to the block hit or the ray's end. On a block hit,
 * onBounceHit plays impact sounds. While bounceCount is below maxBounces, scheduleBounce reflects
 * the direction off the struck face, bends it toward a nearby living target and queues it with
 * BounceShotScheduler, which calls fireBounce again five ticks later. A shot therefore casts at
 * most maxBounces + 1 rays, each drawing its own trail.
 */
package org.brinevia.revolver.util;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_7924;

import org.brinevia.revolver.item.RevolverItem;
import org.brinevia.revolver.particle.RevolverTrailParticleEffect;

public class BounceRaycast {
    /**
     * Length of each ray segment in blocks; it is also the divisor that scales hitbox growth with
     * distance in raycastEntitiesWithPierce.
     */
    private static final float RANGE = 32.0f;
    /**
     * Ticks between a block hit and the next ray; BounceShotScheduler fires the bounce on the
     * fifth tick call after queueing.
     */
    private static final int BOUNCE_DELAY_TICKS = 5;
    /**
     * Spacing of trail particles in blocks, so a 10-block segment gets 20 particles.
     */
    private static final float PARTICLE_STEP = 0.5f;
    /**
     * Damage dealt to each living entity crossed by a ray, applied again on every ray of the shot.
     */
    private static final float BOUNCE_DAMAGE = 3.0f;

    /**
     * Builds a new damage source for each hit from the BOUNCE_SHOT entry in the world's damage
     * type registry, with the shooter as attacker.
     */
    public static class_1282 bounceShotDamage(class_3218 world, class_1657 shooter) {
        return new class_1282(
            world.method_30349().method_30530(class_7924.field_42534)
                .method_40290(RevolverDamageTypes.BOUNCE_SHOT),
            shooter
        );
    }

    /**
     * Returns the reflected direction unchanged unless an alive living entity other than the
     * shooter, inside a 48-block cube centred on the bounce point, lies within the angle limit;
     * then it returns the unit vector from the bounce point to that entity's eye position. The
     * narrowest angle wins, and a tie keeps the entity found first.
     */
    private static class_243 snapToNearbyTarget(class_3218 world, class_243 hitPos, class_243 reflectedDir, class_1657 shooter) {
        // Snap bounce direction toward nearest living entity if within MAX_SNAP_ANGLE degrees
        double MAX_SNAP_ANGLE = 12.0;
        double SNAP_RANGE = 24.0;

        class_243 bestDir = reflectedDir;
        // Starting at the limit means only entities strictly under 12° can replace the reflected
        // direction.
        double bestAngle = MAX_SNAP_ANGLE;

        class_238 searchBox = new class_238(
            hitPos.field_1352 - SNAP_RANGE, hitPos.field_1351 - SNAP_RANGE, hitPos.field_1350 - SNAP_RANGE,
            hitPos.field_1352 + SNAP_RANGE, hitPos.field_1351 + SNAP_RANGE, hitPos.field_1350 + SNAP_RANGE
        );

        for (class_1297 entity : world.method_8335(shooter, searchBox)) {
            if (!(entity instanceof class_1309) || !entity.method_5805()) continue;

            class_243 toEntity = entity.method_33571().method_1020(hitPos).method_1029();
            // Both vectors are unit length, so the dot product is the cosine of the angle between
            // them; a dot of 0.9781 is about 12°.
            double dot = reflectedDir.method_1026(toEntity);
            // Rounding can push the dot product slightly past ±1, where acos returns NaN; clamping
            // keeps the angle defined.
            dot = Math.max(-1.0, Math.min(1.0, dot));
            double angleDeg = Math.toDegrees(Math.acos(dot));

            if (angleDeg < bestAngle) {
                bestAngle = angleDeg;
                bestDir = toEntity;
            }
        }

        return bestDir;
    }

    /**
     * Entry point for a new shot: the bounce count starts at 0, and one fresh set is carried
     * through every later bounce of this shot.
     */
    public static void startBounceShot(class_3218 world, class_243 origin, class_243 direction, class_1657 shooter, int maxBounces) {
        fireBounce(world, origin, direction, shooter, 0, new HashSet<>(), maxBounces);
    }

    /**
     * Casts one segment of the shot from origin; it runs for the first ray and again from
     * BounceShotScheduler for each bounce. Any nonzero direction length works because it is
     * normalized here.
     */
    public static void fireBounce(class_3218 world, class_243 origin, class_243 direction,
                                   class_1657 shooter, int bounceCount, Set<class_1297> hitEntities, int maxBounces) {
        class_243 dir = direction.method_1029();
        class_243 rayEnd = origin.method_1019(dir.method_1021(RANGE));
        class_3959 ctx = new class_3959(origin, rayEnd, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, shooter);
        class_3965 blockHit = world.method_17742(ctx);

        // Check entities along the ray up to the block it hits (pierce through entities). On a
        // miss the hit position is the ray's end. Hitboxes still grow over the full RANGE.
        raycastEntitiesWithPierce(world, origin, blockHit.method_17784(), RANGE, shooter, new HashSet<>());

        // The trail stops at the struck block, or runs the full RANGE when the block raycast
        // misses.
        class_243 trailEnd = (blockHit.method_17783() != class_239.class_240.field_1333)
                ? blockHit.method_17784()
                : rayEnd;

        drawBounceParticleTrail(world, origin, trailEnd);

        // Only a block hit continues the shot; a miss ends it after the trail is drawn.
        if (blockHit.method_17783() != class_239.class_240.field_1333) {
            onBounceHit(world, blockHit, shooter, bounceCount, hitEntities, dir, maxBounces);
        }
    }

    /**
     * Damages each entity except the shooter whose hitbox, grown by distance and relative speed,
     * the start-end segment crosses, skipping any already in hitThisRay. Returns the crossed
     * entity nearest to start, or null if none is crossed.
     */
    private static class_3966 raycastEntitiesWithPierce(
        class_3218 world, class_243 start, class_243 end, double rayLength, class_1657 shooter, Set<class_1297> hitThisRay) {

        // Candidates come only from the segment's bounding box, padded by one block on every side.
        class_238 searchBox = new class_238(
            Math.min(start.field_1352, end.field_1352) - 1, Math.min(start.field_1351, end.field_1351) - 1, Math.min(start.field_1350, end.field_1350) - 1,
            Math.max(start.field_1352, end.field_1352) + 1, Math.max(start.field_1351, end.field_1351) + 1, Math.max(start.field_1350, end.field_1350) + 1
        );

        class_3966 closest = null;
        double closestDist = Double.MAX_VALUE;

        for (class_1297 entity : world.method_8335(shooter, searchBox)) {
            if (hitThisRay.contains(entity)) continue;

            class_243 entityPos = entity.method_19538();
            double distToEntity = start.method_1022(entityPos);

            // Farther entities get larger hitboxes: at 16 blocks with a 32-block ray this adds 16
            // / 32 × 1.1 = 0.55.
            double distanceExpand = (distToEntity / rayLength) * 1.1;

            class_243 shooterMotion = shooter.method_18798();
            class_243 entityMotion = entity.method_18798();
            class_243 relativeVelocity = entityMotion.method_1020(shooterMotion);
            double relativeSpeed = relativeVelocity.method_1033();

            // Relative speed adds more, e.g. 0.5 blocks per tick gives 0.35, for a total growth of
            // 0.9; the floor of 0.1 applies when both terms are near zero.
            double velocityExpand = relativeSpeed * 0.7;
            double totalExpand = Math.max(0.1, distanceExpand + velocityExpand);

            class_238 expandedBox = entity.method_5829().method_1014(totalExpand);
            // Holds the point where the segment enters the grown box, or is empty if the segment
            // misses it.
            Optional<class_243> opt = expandedBox.method_992(start, end);

            if (opt.isPresent()) {
                // Clear the entity's invulnerability frames so the bounce hit always lands
                if (entity instanceof class_1309 living) {
                    living.field_6008 = 0;
                    living.field_6235 = 0;

                    living.method_5643(bounceShotDamage(world, shooter), BOUNCE_DAMAGE);
                }

                // Non-living entities are still recorded and can be returned as closest, but they
                // take no damage.
                hitThisRay.add(entity);
                // Squared distance is enough to pick the nearest crossing.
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
     * Spawns one trail particle every PARTICLE_STEP blocks from start toward end and sends each
     * one to every player in the world with the force flag set. When start equals end, the
     * distance is 0 and nothing is drawn.
     */
    private static void drawBounceParticleTrail(class_3218 world, class_243 start, class_243 end) {
        class_243 direction = end.method_1020(start).method_1029();
        double distance = start.method_1022(end);

        for (double d = 0; d < distance; d += PARTICLE_STEP) {
            class_243 pos = start.method_1019(direction.method_1021(d));
            class_243 axis = direction.method_1029();

            RevolverTrailParticleEffect effect = new RevolverTrailParticleEffect(axis.field_1352, axis.field_1351, axis.field_1350, 0.25, 0.8f, 1.0f, 0.75f, 12, 0.1f);

            for (class_3222 player : world.method_18456()) {
                world.method_14166(player, effect,
                        true,
                        pos.field_1352, pos.field_1351, pos.field_1350,
                        1, 0, 0, 0, 0);
            }
        }
    }

    /**
     * Computes the next ray of the shot from a block hit and queues it with the bounce count one
     * higher.
     */
    private static void scheduleBounce(class_3218 world, class_3965 blockHit,
                                        class_1657 shooter, int currentBounce, Set<class_1297> hitEntities, class_243 incomingRayDirection, int maxBounces) {
        class_243 hitPos = blockHit.method_17784();
        class_2350 side = blockHit.method_17780();

        // Unit normal of the struck face, built from the side's axis offsets, e.g. (0, 1, 0) for a
        // top face.
        class_243 normal = new class_243(side.method_10148(), side.method_10164(), side.method_10165()).method_1029();

        double raycastOffset = 0.1;
        // Starting 0.1 blocks out from the face puts the next ray and the snap search outside the
        // struck block.
        class_243 offsetOrigin = hitPos.method_1019(normal.method_1021(raycastOffset));

        class_243 normalized = incomingRayDirection.method_1029();
        double dotProduct = normalized.method_1026(normal);
        // Mirror reflection d − 2(d·n)n: an incoming (0.707, −0.707, 0) on a top face has d·n =
        // −0.707 and leaves as (0.707, 0.707, 0).
        class_243 reflectedDir = normalized.method_1020(normal.method_1021(2.0 * dotProduct)).method_1029();

        // Snap toward nearby entity if the bounce is close enough
        reflectedDir = snapToNearbyTarget(world, offsetOrigin, reflectedDir, shooter);

        BounceShotScheduler.scheduleBounce(world, offsetOrigin, reflectedDir, shooter,
                currentBounce + 1, hitEntities, BOUNCE_DELAY_TICKS, maxBounces);
    }

    /**
     * Plays impact sounds at the hit point and schedules the next bounce while bounceCount is
     * below maxBounces. With maxBounces 3, rays 0 to 2 can bounce, and ray 3 only plays sounds.
     */
    private static void onBounceHit(class_3218 world, class_239 hitResult,
                                     class_1657 shooter, int bounceCount, Set<class_1297> hitEntities, class_243 rayDirection, int maxBounces) {
        if (hitResult instanceof class_3965 blockHit) {
            // This first sound plays for every block hit, whatever the shooter's skin.
            world.method_43128(null, blockHit.method_17784().field_1352, blockHit.method_17784().field_1351, blockHit.method_17784().field_1350,
                class_3417.field_21074,
                class_3419.field_15248, 1.0f, 1.5f);
            if (shooter instanceof class_3222 serverPlayer) {
                RevolverItem.Skin skin = RevolverManager.getSkin(serverPlayer);
                RevolverItem.SkinConfig config = skin.getConfig();

                // A skin with custom sounds plays only the first list entry, at half the skin's
                // volume and a pitch from 0.9 up to 1.1.
                if (!config.customSounds().isEmpty()) {
                    class_3414 sound = config.customSounds().get(0);
                    world.method_43128(null, blockHit.method_17784().field_1352, blockHit.method_17784().field_1351, blockHit.method_17784().field_1350,
                        sound, class_3419.field_15248,
                        config.volume() / 2.0f, 1.0f + (world.field_9229.method_43057() - 0.5f) * 0.2f);
                } else {
                    // Without custom sounds, a fixed second sound plays instead; shooters that are
                    // not server players get the same sound.
                    world.method_43128(null, blockHit.method_17784().field_1352, blockHit.method_17784().field_1351, blockHit.method_17784().field_1350,
                        class_3417.field_46940,
                        class_3419.field_15248, 1.0f, 1.5f);
                }
            } else {
                world.method_43128(null, blockHit.method_17784().field_1352, blockHit.method_17784().field_1351, blockHit.method_17784().field_1350,
                    class_3417.field_46940,
                    class_3419.field_15248, 1.0f, 1.5f);
            }

            if (bounceCount < maxBounces) {
                scheduleBounce(world, blockHit, shooter, bounceCount, hitEntities, rayDirection, maxBounces);
            }
        }
    }
}
