/*
 * Fallback for entity hits. canHandle accepts any class_3966 result whose entity is not the
 * shooter. handle deals a fixed DAMAGE of 4.0 through method_5643, using a source that
 * method_48802 builds from the shooter, but only to class_1309 entities.
 */
package org.brinevia.revolver.handler.impl;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_239;
import net.minecraft.class_3218;
import net.minecraft.class_3966;

import org.brinevia.revolver.handler.RevolverHitHandler;

/**
 * Базовый обработчик попадания в сущности (приоритет 0).
 *
 * <p>Живым целям всегда наносит фиксированный урон {@code DAMAGE}.</p>
 */
public class DefaultEntityHandler implements RevolverHitHandler {

    /** Фиксированный урон по обычным мобам. */
    private static final float DAMAGE = 4.0F;

    @Override
    public boolean canHandle(class_3218 world, class_239 hit, class_1657 shooter) {
        if (!(hit instanceof class_3966 entityHit)) return false;
        var entity = entityHit.method_17782();
        // The check compares identity, so the shooter is the only entity rejected.
        return entity != shooter; // не стреляем в себя
    }

    @Override
    public void handle(class_3218 world, class_239 hit, class_1657 shooter) {
        class_3966 entityHit = (class_3966) hit;
        var entity = entityHit.method_17782();

        // Entities of other types pass canHandle, but handle does nothing to them.
        if (entity instanceof class_1309 living) {
            class_1282 src = world.method_48963().method_48802(shooter);
            living.method_5643(src, DAMAGE);
        }
    }

    @Override
    public int getPriority() {
        return 0; // fallback
    }
}
