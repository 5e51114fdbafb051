package org.brinevia.revolver.handler;

import net.minecraft.class_1657;
import net.minecraft.class_239;
import net.minecraft.class_3218;

/**
 * Интерфейс для обработчиков попаданий от пуль револьверов.
 */
public interface RevolverHitHandler {

    /**
     * Проверяет, может ли этот обработчик обработать данное попадание
     */
    boolean canHandle(class_3218 world, class_239 hitResult, class_1657 shooter);

    /**
     * Обрабатывает попадание
     */
    void handle(class_3218 world, class_239 hitResult, class_1657 shooter);

    /**
     * Приоритет выполнения (выше = раньше)
     */
    default int getPriority() {
        // Every handler whose canHandle returns true runs for a hit. Priority only orders them,
        // and equal values keep registration order.
        return 0;
    }
}
