/*
 * Reacts to a block hit whose block state matches class_2246.field_16332. canHandle checks the
 * state at the hit position. handle fetches that block again and, if it is a class_3709, calls
 * method_33600 with the world, the hit position and the hit's method_17780 value.
 */
package org.brinevia.revolver.handler.impl;

import net.minecraft.class_1657;
import net.minecraft.class_2246;
import net.minecraft.class_239;
import net.minecraft.class_3218;
import net.minecraft.class_3709;
import net.minecraft.class_3965;

import org.brinevia.revolver.handler.RevolverHitHandler;

public class BellRingHandler implements RevolverHitHandler {

    @Override
    public boolean canHandle(class_3218 world, class_239 hit, class_1657 shooter) {
        if (!(hit instanceof class_3965 blockHit)) return false;
        return world.method_8320(blockHit.method_17777()).method_27852(class_2246.field_16332);
    }

    @Override
    public void handle(class_3218 world, class_239 hit, class_1657 shooter) {
        class_3965 blockHit = (class_3965) hit;
        var block = world.method_8320(blockHit.method_17777()).method_26204();

        // If canHandle passed but the block is not a class_3709, this guard makes handle do
        // nothing rather than fail a cast.
        if (block instanceof class_3709 bell) {
            bell.method_33600(world, blockHit.method_17777(), blockHit.method_17780());
        }
    }

    @Override
    public int getPriority() {
        return 80;
    }
}
