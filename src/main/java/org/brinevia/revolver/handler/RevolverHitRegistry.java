/*
 * Keeps hit handlers in one static list sorted by descending priority, and passes each hit to
 * every handler whose canHandle accepts it, not only the first.
 */
package org.brinevia.revolver.handler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_239;
import net.minecraft.class_3218;

/**
 * Реестр обработчиков попаданий от пуль
 */
public class RevolverHitRegistry {
    private static final List<RevolverHitHandler> HANDLERS = new ArrayList<>();

    /**
     * Регистрирует обработчик попаданий
     */
    public static void register(RevolverHitHandler handler) {
        HANDLERS.add(handler);
        // The sort is stable, so handlers of equal priority keep registration order; a handler
        // registered twice runs twice.
        HANDLERS.sort(Comparator.comparingInt(RevolverHitHandler::getPriority).reversed());
    }

    /**
     * Обрабатывает попадание всеми зарегистрированными обработчиками
     */
    public static void processHit(class_3218 world, class_239 hitResult, class_1657 shooter) {
        for (var handler : HANDLERS) {
            if (handler.canHandle(world, hitResult, shooter)) {
                handler.handle(world, hitResult, shooter);
            }
        }
    }

    /**
     * Удаляет обработчик из реестра
     */
    public static void unregister(RevolverHitHandler handler) {
        // Removes only the first occurrence of the handler.
        HANDLERS.remove(handler);
    }

    /**
     * Очищает реестр
     */
    public static void clear() {
        HANDLERS.clear();
    }
}
