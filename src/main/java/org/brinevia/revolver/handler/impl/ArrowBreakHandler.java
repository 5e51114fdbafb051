/*
 * Handles a revolver hit on a class_1667 entity. canHandle accepts only a class_3966 result whose
 * entity is a class_1667 with method_7441 false. handle then spawns two particle bursts and one
 * sound at the hit point, and finally calls method_31472 on the entity. handle casts without
 * checking again, so it depends on canHandle having returned true for the same hit.
 */
package org.brinevia.revolver.handler.impl;

import net.minecraft.class_1657;
import net.minecraft.class_1667;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_239;
import net.minecraft.class_2392;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3966;

import org.brinevia.revolver.handler.RevolverHitHandler;
import org.brinevia.revolver.particle.ModParticles;

public class ArrowBreakHandler implements RevolverHitHandler {

    @Override
    public boolean canHandle(class_3218 world, class_239 hit, class_1657 shooter) {
        // The pattern match binds entityHit only for entity hits, so block results return false
        // here.
        if (!(hit instanceof class_3966 entityHit)) return false;
        var entity = entityHit.method_17782();
        return entity instanceof class_1667 arrow && !arrow.method_7441();
    }

    @Override
    public void handle(class_3218 world, class_239 hit, class_1657 shooter) {
        var entity = ((class_3966) hit).method_17782();
        // hitPos is the exact point where the ray met the entity. Both particle bursts are
        // centered on it, and the sound plays 1.0 above it on the second coordinate.
        class_243 hitPos = hit.method_17784();

        // Взрыв частиц revolver_hit — главный индикатор
        world.method_14199(
            ModParticles.REVOLVER_HIT,
            hitPos.field_1352, hitPos.field_1351, hitPos.field_1350,
            12,
            0.1, 0.1, 0.1,
            0.4
        );

        // Несколько летящих обломков стрелы
        world.method_14199(
            new class_2392(
                class_2398.field_11218,
                new class_1799(class_1802.field_8107)
            ),
            hitPos.field_1352, hitPos.field_1351, hitPos.field_1350,
            10,
            0.0, 0.0, 0.0,
            0.5
        );

        // Звук разрушения
        world.method_43128(
            null,
            hitPos.method_10216(), hitPos.method_10214() + 1.0, hitPos.method_10215(),
            class_3417.field_15151,
            class_3419.field_15248,
            1.0F,
            0.9F
        );

        // Уничтожаем стрелу
        entity.method_31472();
    }

    @Override
    public int getPriority() {
        // The default handlers use priority 0, and this handler uses 95.
        return 95;
    }
}
