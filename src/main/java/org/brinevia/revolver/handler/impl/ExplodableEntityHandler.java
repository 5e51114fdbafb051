/*
 * Shortens the timer of non-living entities that carry a fuse-like NBT key. canHandle writes the
 * entity into a fresh class_2487 with method_5647 and looks for "fuse", "Fuse", "TNTFuse" or
 * "Life". handle spawns 20 particles, edits a new snapshot of the same data and loads it back with
 * method_5651. The entity changes only at that final reload, so edits to nbt have no effect before
 * it.
 */
package org.brinevia.revolver.handler.impl;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3966;

import org.brinevia.revolver.handler.RevolverHitHandler;
import org.brinevia.revolver.particle.ModParticles;

public class ExplodableEntityHandler implements RevolverHitHandler {

    @Override
    public boolean canHandle(class_3218 world, class_239 hit, class_1657 shooter) {
        if (!(hit instanceof class_3966 entityHit)) return false;
        var entity = entityHit.method_17782();
        // class_1309 entities are rejected before any NBT is built.
        if (entity instanceof class_1309) return false;

        var nbt = entity.method_5647(new class_2487());

        return nbt.method_10545("fuse")
            || nbt.method_10545("Fuse")
            || nbt.method_10545("TNTFuse")
            || nbt.method_10545("Life");
    }

    @Override
    public void handle(class_3218 world, class_239 hit, class_1657 shooter) {
        var entity = ((class_3966) hit).method_17782();
        class_243 hitPos = hit.method_17784();

        world.method_14199(
            ModParticles.REVOLVER_HIT,
            hitPos.field_1352, hitPos.field_1351, hitPos.field_1350,
            20,
            0.2, 0.2, 0.2,
            0.5
        );

        // Читаем текущий NBT сущности
        var nbt = entity.method_5647(new class_2487());

        // Each fuse key that is present is set to 0. Keys that are absent are not added.
        if (nbt.method_10545("fuse"))    nbt.method_10569("fuse", 0);
        if (nbt.method_10545("Fuse"))    nbt.method_10569("Fuse", 0);
        if (nbt.method_10545("TNTFuse")) nbt.method_10569("TNTFuse", 0);

        // "Life" changes only when "LifeTime" is also present, and it becomes LifeTime - 1. For
        // example, LifeTime 30 gives Life 29. An entity with "Life" alone passes canHandle, but
        // its value stays unchanged.
        if (nbt.method_10545("Life") && nbt.method_10545("LifeTime")) {
            int lifeTime = nbt.method_10550("LifeTime");
            nbt.method_10569("Life", lifeTime - 1);
        }

        // Применяем изменённый NBT обратно
        entity.method_5651(nbt);
    }

    @Override
    public int getPriority() {
        // 100 is the highest priority among these handlers.
        return 100;
    }
}
