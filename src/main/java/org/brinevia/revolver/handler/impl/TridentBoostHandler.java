/*
 * Redirects a class_1685 entity that the revolver hits while its NBT "inGround" flag is false.
 * handle blends the entity's motion direction with the shooter's look direction, weighted 1 to 4,
 * and casts a piercing ray up to RANGE from the entity's position through pierceRaycast. It then
 * draws a trail, sends two shockwaves and plays three sounds. Finally it deals DAMAGE to each
 * collected class_1309, moves the entity to where the ray stopped and sets its velocity to 1.5
 * along the new direction.
 */
package org.brinevia.revolver.handler.impl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1685;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

import org.brinevia.revolver.handler.RevolverHitHandler;
import org.brinevia.revolver.particle.RevolverTrailParticleEffect;
import org.brinevia.revolver.particle.ShockwaveParticleEffect;
import org.brinevia.revolver.sound.ModSounds;

/**
 * При попадании:
 * - Трезубец разгоняется в направлении (tridentDir + shooterDir * 4)
 * - Рисуется эффект молнии между трезубцом и точкой после ускорения
 * - Урон 12 всем живым существам на пути (пробивает несколько целей)
 */
public class TridentBoostHandler implements RevolverHitHandler {

    // ── Конфигурация ──────────────────────────────────────────────────────

    private static final float  RANGE           = 64.0F;

    /**
     * This is the spacing between trail particles. For example, a 10-long trail gets 20 particles,
     * at distances 0, 0.5 … 9.5.
     */
    private static final float  PARTICLE_STEP   = 0.5F;           // шаг частиц молнии
    /**
     * Applied once, through method_5643, to each class_1309 in the ray result, using a damage
     * source built from the shooter.
     */
    private static final float  DAMAGE          = 12.0F;
    /**
     * The loop in pierceRaycast runs PIERCE_COUNT + 1 passes, so up to 5 entities can be recorded
     * before the ray is forced to stop.
     */
    private static final int    PIERCE_COUNT    = 4;              // сколько мобов протыкает

    // Цвет трейла: R=96/255, G=199/255, B=187/255
    private static final float  TRAIL_R         = 0.376f;
    private static final float  TRAIL_G         = 0.780f;
    private static final float  TRAIL_B         = 0.733f;

    // ── Логика canHandle ──────────────────────────────────────────────────

    @Override
    public boolean canHandle(class_3218 world, class_239 hit, class_1657 shooter) {
        if (!(hit instanceof class_3966 rayHit)) return false;
        // Only entity hits on a class_1685 qualify here.
        if (!(rayHit.method_17782() instanceof class_1685 trident)) return false;

        // Трезубец ещё не воткнулся в блок (он в воздухе / в воде)
        class_2487 nbt = new class_2487();
        // The entity's state is written into a fresh class_2487 only so that the "inGround"
        // boolean can be read.
        trident.method_5647(nbt);
        return !nbt.method_10577("inGround");
    }

    // ── Логика handle ─────────────────────────────────────────────────────

    @Override
    public void handle(class_3218 world, class_239 hit, class_1657 shooter) {
        // This cast depends on canHandle having accepted the same hit.
        class_1685 trident = (class_1685) ((class_3966) hit).method_17782();

        // Направление трезубца
        class_243 tridentDir = trident.method_18798().method_1029();

        // Направление взгляда стрелка
        class_243 shooterDir = shooter.method_5720().method_1029();

        // Финальное направление
        class_243 direction = tridentDir.method_1019(shooterDir.method_1021(4.0)).method_1029();

        // ── Raycast для молнии — насквозь, через несколько мобов ──
        class_243 start = trident.method_19538();
        // direction is unit length, so end lies exactly RANGE from start. For example, a motion
        // direction of (1,0,0) and a look of (0,0,1) blend to (1,0,4). Normalized this is about
        // (0.243, 0, 0.970), so end lies about 15.5 along x and 62.1 along z from start.
        class_243 end   = start.method_1019(direction.method_1021(RANGE));
        // The result holds finalPos, where the ray stopped, and the class_1309 entities it passed
        // through.
        PierceRayResult result = pierceRaycast(world, start, end, direction, trident, shooter);

        // ── Рисуем молнию ─────────────────────────────────────────────────
        drawTrail(world, start, result.finalPos, direction);

        // ── Shockwave при пробитии ────────────────────────────────────────
        float pitch = (float) Math.toDegrees(Math.asin(direction.field_1351));
        // Pitch is the asin of the second component, and yaw is the atan2 of the first component
        // over the third. For (0.243, 0, 0.970) this gives pitch 0 and yaw about 14 degrees.
        float yaw   = (float) Math.toDegrees(Math.atan2(direction.field_1352, direction.field_1350));
        float roll  = 0f;

        ShockwaveParticleEffect shockwaveBig = new ShockwaveParticleEffect(14f, pitch, yaw, roll, 0.4f, 9f, 1f, 40);
        ShockwaveParticleEffect shockwaveSmall = new ShockwaveParticleEffect(5.0f, pitch, yaw, roll, 0.7f, 1f, 1f, 40);
        // Both effects are sent to each player that method_18456 returns, one particle per call,
        // with zero spread and zero speed.
        for (var p : world.method_18456()) {
            // The big shockwave is centered at start minus direction * 4, which is 4 units back
            // along the travel line. The small one sits at start itself.
            world.method_14166(p, shockwaveBig,  true, start.field_1352 - direction.field_1352 * 4, start.field_1351 - direction.field_1351 * 4, start.field_1350 - direction.field_1350 * 4, 1, 0, 0, 0, 0);
            world.method_14166(p, shockwaveSmall, true, start.field_1352,                          start.field_1351,                          start.field_1350,                          1, 0, 0, 0, 0);
        }

        // ── Звуки ─────────────────────────────────────────────────────────
        world.method_60511(null, trident.method_23317(), trident.method_23318() + 1.0, trident.method_23321(),
            class_3417.field_14896, class_3419.field_15248,
            0.5F, 1.3F + (world.field_9229.method_43057() - 0.5F) * 0.3F);
        // Each sound's pitch varies by (method_43057() - 0.5) * 0.3 around its base. A value of
        // 0.5 keeps the base exactly, and 0 lowers it by 0.15.
        world.method_60511(null, trident.method_23317(), trident.method_23318() + 1.0, trident.method_23321(),
            class_3417.field_14606, class_3419.field_15248,
            1.0F, 1.2F + (world.field_9229.method_43057() - 0.5F) * 0.3F);
        // Unlike the two calls above, this call uses method_43128 with the mod's
        // ModSounds.REVOLVER_LIGHTNING.
        world.method_43128(null, trident.method_23317(), trident.method_23318() + 1.0, trident.method_23321(),
            ModSounds.REVOLVER_LIGHTNING, class_3419.field_15248,
            2.0F, 0.8F + (world.field_9229.method_43057() - 0.5F) * 0.3F);

        // ── Урон по мобам на пути ─────────────────────────────────────────
        class_1282 src = world.method_48963().method_48802(shooter);

        // Each entity appears at most once here, because pierceRaycast collected them in a set.
        for (var entity : result.hitEntities) {
            entity.method_5643(src, DAMAGE);
        }

        // ── Трезубец летит дальше в том же направлении ───────────────────
        trident.method_5814(result.finalPos.field_1352, result.finalPos.field_1351, result.finalPos.field_1350);
        // finalPos is either the last hit point or the end of the range. For the example
        // direction, the new velocity is about (0.364, 0, 1.455).
        trident.method_18799(direction.method_1021(1.5));
    }

    @Override
    public int getPriority() {
        // DefaultEntityHandler also accepts these hits, at priority 0.
        return 90; // выше DefaultEntityHandler
    }

    // ── Рейкаст насквозь с поддержкой нескольких целей ───────────────────

    private static class PierceRayResult {
        /**
         * This list is filled only just before pierceRaycast returns, with the class_1309 members
         * of its entity set.
         */
        List<class_1309> hitEntities = new ArrayList<>();
        /**
         * This is either the last block or entity hit point, or rayEnd when nothing was hit.
         */
        class_243 finalPos; // конечная точка луча

        PierceRayResult(class_243 finalPos) {
            this.finalPos = finalPos;
        }
    }

    /**
     * Walks the ray and pierces entities. On each pass it takes the block result and the nearest
     * entity not yet recorded, and keeps whichever is closer. It stops at a block, at a pass with
     * no entity, or at the last pass. Otherwise it continues from 0.1 past the entity's hit point.
     */
    private static PierceRayResult pierceRaycast(
        class_3218 world,
        class_243 start, class_243 end, class_243 direction,
        class_1297 trident, class_1657 shooter
    ) {
        // Because this is a set, each entity is recorded once. The set is also passed to
        // raycastEntitiesExcluding, so recorded entities are skipped on later passes.
        Set<class_1297> hitEntities = new HashSet<>();
        class_243 currentPos = start;
        class_243 rayEnd = end;

        // The bound is inclusive, so i runs from 0 to PIERCE_COUNT, five passes in total.
        for (int i = 0; i <= PIERCE_COUNT; i++) {
            // Блок
            class_3965 blockHit = world.method_17742(new class_3959(
                currentPos, rayEnd,
                class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348,
                trident
            ));

            // Сущность
            class_3966 entityHit = raycastEntitiesExcluding(world, currentPos, rayEnd, trident, shooter, hitEntities);

            boolean hitBlock = false;
            class_243 hitPos;

            // An entity was found and the block result's type is field_1333, so the entity is
            // recorded and the ray goes on.
            if (entityHit != null && blockHit.method_17783() == class_239.class_240.field_1333) {
                hitPos = entityHit.method_17784();
                hitEntities.add(entityHit.method_17782());
            } else if (entityHit != null) {
                // Distances from currentPos to both hit points are compared. On a tie the block
                // wins and the ray stops.
                double eDist = currentPos.method_1025(entityHit.method_17784());
                double bDist = currentPos.method_1025(blockHit.method_17784());
                if (eDist < bDist) {
                    hitPos = entityHit.method_17784();
                    hitEntities.add(entityHit.method_17782());
                } else {
                    hitPos = blockHit.method_17784();
                    hitBlock = true;
                }
            } else {
                // With no entity found, the stop point is the block hit when its type is not
                // field_1333, and rayEnd otherwise.
                hitPos = blockHit.method_17783() != class_239.class_240.field_1333 ? blockHit.method_17784() : rayEnd;
                hitBlock = blockHit.method_17783() != class_239.class_240.field_1333;
            }

            // The only path that keeps looping is an entity recorded before the last pass. An
            // entity recorded at i == 4 is still kept, but the ray stops there.
            if (hitBlock || entityHit == null || i == PIERCE_COUNT) {
                // Луч остановился — блок, промах или предел пробиваний
                PierceRayResult r = new PierceRayResult(hitPos);
                // Entities that are not class_1309 stay in the set and so are skipped on later
                // passes, but they take no damage.
                for (class_1297 e : hitEntities) if (e instanceof class_1309 le) r.hitEntities.add(le);
                return r;
            }

            // Сдвигаем старт за пробитую сущность и продолжаем
            currentPos = hitPos.method_1019(direction.method_1021(0.1));
            // rayEnd is recomputed from the original start, so the reach stays RANGE measured from
            // the entity and does not grow with each pierce.
            rayEnd = start.method_1019(direction.method_1021(RANGE));
        }

        return new PierceRayResult(rayEnd);
    }

    // ── Рисуем видимую траекторию ─────────────────────────────────────────

    private static void drawTrail(class_3218 world, class_243 start, class_243 end, class_243 direction) {
        // ── Просто трейл по направлению полёта, как у пули ───────────────
        double distance = start.method_1022(end);

        // Points advance along direction from start. Since finalPos lies on that same line, the
        // last point falls within 0.5 of it.
        for (double d = 0; d < distance; d += PARTICLE_STEP) {
            class_243 pos = start.method_1019(direction.method_1021(d));

            // A new effect with the same arguments is built for every point: the direction, 0.75,
            // the trail colour, 45 and 0.3.
            RevolverTrailParticleEffect trail = new RevolverTrailParticleEffect(
                direction.field_1352, direction.field_1351, direction.field_1350,
                0.75,
                TRAIL_R, TRAIL_G, TRAIL_B,
                45,
                0.3f
            );

            // Each point is sent separately to each player, so the number of calls is points ×
            // players. For example, 20 points and 3 players give 60 calls.
            for (class_3222 player : world.method_18456()) {
                world.method_14166(player, trail, true,
                    pos.field_1352, pos.field_1351, pos.field_1350, 1, 0, 0, 0, 0);
            }
        }
    }

    // ── Raycast по сущностям с исключением уже пробитых ──────────────────

    private static class_3966 raycastEntitiesExcluding(
        class_3218 world, class_243 start, class_243 end,
        class_1297 self, class_1657 shooter, Set<class_1297> exclude
    ) {
        // Box охватывающий весь луч с запасом — быстрый предфильтр
        class_238 searchBox = new class_238(
            Math.min(start.field_1352, end.field_1352) - 1, Math.min(start.field_1351, end.field_1351) - 1, Math.min(start.field_1350, end.field_1350) - 1,
            Math.max(start.field_1352, end.field_1352) + 1, Math.max(start.field_1351, end.field_1351) + 1, Math.max(start.field_1350, end.field_1350) + 1
        );

        // This method returns the entity whose grown box the segment from start to end enters
        // closest to start, or null if there is none. rayLength scales the growth that depends on
        // distance.
        double rayLength = start.method_1022(end);
        class_3966 closest = null;
        double closestDist = Double.MAX_VALUE;

        // method_8335 receives self as the entity to leave out, and searchBox, which is 1 larger
        // than the segment's bounds on every side.
        for (class_1297 entity : world.method_8335(self, searchBox)) {
            // The shooter is always skipped, so the ray cannot pierce the player who fired.
            if (entity == shooter || exclude.contains(entity)) continue;

            class_243 entityPos = entity.method_19538();
            double distToEntity = start.method_1022(entityPos);

            // Расширение бокса: больше для дальних сущностей
            double distanceExpand = (distToEntity / rayLength) * 1.1;

            // Расширение по скорости сущности относительно стрелка
            class_243 relVel = entity.method_18798().method_1020(shooter.method_18798());
            double velocityExpand = relVel.method_1033() * 0.7;

            // For example, an entity 32 away on a 64-long ray gets 0.55 from distance, and a
            // relative speed of 1.0 adds 0.7, for a total of 1.25. The 0.1 floor applies only when
            // both terms are smaller than that.
            double totalExpand = Math.max(0.1, distanceExpand + velocityExpand);

            class_238 entityBox = entity.method_5829().method_1014(totalExpand);
            // method_992 gives where the segment enters the grown box, or an empty Optional if the
            // segment misses the box.
            Optional<class_243> hitVec = entityBox.method_992(start, end);

            if (hitVec.isPresent()) {
                double dist = start.method_1025(hitVec.get());
                // The strict less-than keeps the first of several equally close candidates, in the
                // order method_8335 returned them.
                if (dist < closestDist) {
                    closestDist = dist;
                    closest = new class_3966(entity, hitVec.get());
                }
            }
        }
        return closest;
    }
    /**
     * This does the same search as raycastEntitiesExcluding, except that only the shooter is
     * filtered out, so entities that were already found are found again.
     */
    private static class_3966 raycastEntities(
        class_3218 world, class_243 start, class_243 end,
        class_1297 self, class_1657 shooter
    ) {
        class_238 searchBox = new class_238(
            Math.min(start.field_1352, end.field_1352) - 1, Math.min(start.field_1351, end.field_1351) - 1, Math.min(start.field_1350, end.field_1350) - 1,
            Math.max(start.field_1352, end.field_1352) + 1, Math.max(start.field_1351, end.field_1351) + 1, Math.max(start.field_1350, end.field_1350) + 1
        );

        double rayLength = start.method_1022(end);
        class_3966 closest = null;
        double closestDist = Double.MAX_VALUE;

        for (class_1297 entity : world.method_8335(self, searchBox)) {
            if (entity == shooter) continue;

            class_243 entityPos = entity.method_19538();
            double distToEntity = start.method_1022(entityPos);
            double distanceExpand = (distToEntity / rayLength) * 1.1;
            class_243 relVel = entity.method_18798().method_1020(shooter.method_18798());
            double velocityExpand = relVel.method_1033() * 0.7;
            double totalExpand = Math.max(0.1, distanceExpand + velocityExpand);

            class_238 entityBox = entity.method_5829().method_1014(totalExpand);
            Optional<class_243> hitVec = entityBox.method_992(start, end);

            if (hitVec.isPresent()) {
                double dist = start.method_1025(hitVec.get());
                if (dist < closestDist) {
                    closestDist = dist;
                    closest = new class_3966(entity, hitVec.get());
                }
            }
        }
        return closest;
    }
}
