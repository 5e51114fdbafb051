/*
 * Turns a hit on a class_1542 entity into a bouncing shot. canHandle requires three things: the
 * entity's stack matches class_1802.field_8777, field_6012 is above 1, and method_24828 is false.
 * handle passes the entity's position, the shooter's method_5720 vector and a bounce count to
 * BounceRaycast.startBounceShot, then removes the entity.
 */
package org.brinevia.revolver.handler.impl;

import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1802;
import net.minecraft.class_239;
import net.minecraft.class_3218;
import net.minecraft.class_3966;

import org.brinevia.revolver.handler.RevolverHitHandler;
import org.brinevia.revolver.util.BounceRaycast;

public class SlimeballBounceHandler implements RevolverHitHandler {

    @Override
    public boolean canHandle(class_3218 world, class_239 hit, class_1657 shooter) {
        if (!(hit instanceof class_3966 entityHit)) return false;

        var entity = entityHit.method_17782();
        if (!(entity instanceof class_1542 item)) return false;

        return item.method_6983().method_31574(class_1802.field_8777)
            && item.field_6012 > 1
            && !item.method_24828();
    }

    @Override
    public void handle(class_3218 world, class_239 hit, class_1657 shooter) {
        class_3966 entityHit = (class_3966) hit;
        class_1542 slimeBall = (class_1542) entityHit.method_17782();

        // The bounce count is the stack's method_7947 value plus 2. For example, 1 gives 3 and 16
        // gives 18.
        int bounceCount = slimeBall.method_6983().method_7947() + 2;

        BounceRaycast.startBounceShot(
            world,
            slimeBall.method_19538(),
            shooter.method_5720(),
            shooter,
            bounceCount
        );

        // The entity is removed only after its position has been passed to startBounceShot.
        slimeBall.method_31472();
    }

    @Override
    public int getPriority() {
        return 95;
    }
}
