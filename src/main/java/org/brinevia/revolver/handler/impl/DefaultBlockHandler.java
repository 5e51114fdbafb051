/*
 * Fallback for block hits. canHandle accepts every class_3965 result. handle only spawns 15
 * ModParticles.REVOLVER_HIT particles at the exact hit point, with spread 0.1 on each axis and
 * speed 0.3, and leaves the world unchanged.
 */
package org.brinevia.revolver.handler.impl;

import net.minecraft.class_1657;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3965;

import org.brinevia.revolver.handler.RevolverHitHandler;
import org.brinevia.revolver.particle.ModParticles;

public class DefaultBlockHandler implements RevolverHitHandler {

    @Override
    public boolean canHandle(class_3218 world, class_239 hit, class_1657 shooter) {
        // Any block hit matches here, so this overlaps BellRingHandler, which also accepts block
        // hits. Only the priorities tell the two apart: 0 here against 80 there.
        return hit instanceof class_3965;
    }

    @Override
    public void handle(class_3218 world, class_239 hit, class_1657 shooter) {
        class_3965 blockHit = (class_3965) hit;
        class_243 pos = blockHit.method_17784();

        world.method_14199(
            ModParticles.REVOLVER_HIT,
            pos.field_1352, pos.field_1351, pos.field_1350,
            15,        // count
            0.1, 0.1, 0.1, // deltaX, deltaY, deltaZ
            0.3        // speed
        );
    }

    @Override
    public int getPriority() {
        return 0; // fallback — самый низкий приоритет
    }
}
