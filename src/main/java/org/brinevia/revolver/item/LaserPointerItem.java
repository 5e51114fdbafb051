package org.brinevia.revolver.item;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_9282;
import net.minecraft.class_9334;

/**
 * The beam itself is fired by ServerEvents on every tick while use is held.
 */
public class LaserPointerItem extends class_1792 {
    /**
     * Plain RGB with no alpha. getColor adds the alpha.
     */
    private static final int DEFAULT_COLOR = 0xFF0000;

    public LaserPointerItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Marks the hand as in use and keeps it in use until release. A single call fires nothing.
        user.method_6019(hand);
        return class_1271.method_22430(user.method_5998(hand));
    }

    /**
     * The dyed colour as opaque ARGB, or red when the pointer is undyed.
     */
    public static int getColor(class_1799 stack) {
        class_9282 dyed = stack.method_57824(class_9334.field_49644);
        // The OR always makes the colour opaque: undyed gives 0xFFFF0000, and a dye value 0x3366CC
        // gives 0xFF3366CC.
        return 0xFF000000 | (dyed != null ? dyed.comp_2384() : DEFAULT_COLOR);
    }
}
