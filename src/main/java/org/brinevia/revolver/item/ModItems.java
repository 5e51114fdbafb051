/*
 * Builds the revolver and the laser pointer, each from fresh settings with method_7889(1), and
 * registers both under the basicallyrevolver namespace as the class loads.
 */
package org.brinevia.revolver.item;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModItems {
    public static final RevolverItem REVOLVER = register("revolver", new RevolverItem(new class_1792.class_1793().method_7889(1)));
    public static final LaserPointerItem LASER_POINTER = register("laser_pointer", new LaserPointerItem(new class_1792.class_1793().method_7889(1)));

    /**
     * Returns the item it registered, so each field keeps its concrete item type.
     */
    private static <T extends class_1792> T register(String name, T item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("basicallyrevolver", name), item);
    }

    /**
     * Calling it loads the class, which runs the static registration above.
     */
    public static void initialize() {}
}
