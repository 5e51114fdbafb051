/*
 * Registers five sound events under the basicallyrevolver namespace as the class loads.
 */
package org.brinevia.revolver.sound;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class ModSounds {
    public static final class_3414 REVOLVER_SHOOT = register("revolver_shoot");
    public static final class_3414 REVOLVER_ENCHANTED = register("revolver_enchanted");
    public static final class_3414 REVOLVER_WAYFINDER = register("revolver_wayfinder");
    public static final class_3414 REVOLVER_TRANS = register("revolver_trans");
    public static final class_3414 REVOLVER_LIGHTNING = register("revolver_lightning");

    private static class_3414 register(String name) {
        // The same id is both the registry key and the id that method_47908 builds the sound event
        // from, so the two cannot differ.
        class_2960 id = class_2960.method_60655("basicallyrevolver", name);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    /**
     * Calling it loads the class, which runs the static registration above.
     */
    public static void initialize() {}
}
