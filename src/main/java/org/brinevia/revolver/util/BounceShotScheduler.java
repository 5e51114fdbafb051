/*
 * Holds pending bounces in a static list shared by every world and fires each one after its delay.
 * BounceRaycast queues an entry through scheduleBounce, and each tick call counts every entry down
 * by one and calls fireBounce for those that reach zero. An entry with a delay of 1 or less fires
 * on the first call.
 */
package org.brinevia.revolver.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_3218;

public class BounceShotScheduler {

    /**
     * Entries leave the list only when tick fires them.
     */
    private static final List<PendingBounce> PENDING_BOUNCES = new ArrayList<>();

    public static void scheduleBounce(class_3218 world, class_243 origin, class_243 direction,
                                      class_1657 shooter, int bounceCount,
                                      Set<class_1297> hitEntities, int delayTicks, int maxBounces) {
        PENDING_BOUNCES.add(new PendingBounce(world, origin, direction, shooter, bounceCount, hitEntities, delayTicks, maxBounces));
    }

    public static void tick() {
        // Iterate backwards: firing a bounce may append new entries to the list
        for (int i = PENDING_BOUNCES.size() - 1; i >= 0; i--) {
            // Removing index i after firing stays correct because a fired bounce only appends
            // entries beyond i, and those are not visited until the next call.
            if (PENDING_BOUNCES.get(i).tick()) {
                PENDING_BOUNCES.remove(i);
            }
        }
    }

    /**
     * Stores one queued ray: the arguments fireBounce needs plus a tick countdown. The hit-entity
     * set is shared by reference with the rest of the shot.
     */
    private static class PendingBounce {
        private final class_3218 world;
        private final class_243 origin;
        private final class_243 direction;
        private final class_1657 shooter;
        private final int bounceCount;
        private final Set<class_1297> hitEntities;
        private final int maxBounces;
        private int remainingTicks;

        PendingBounce(class_3218 world, class_243 origin, class_243 direction,
                      class_1657 shooter, int bounceCount, Set<class_1297> hitEntities, int delayTicks, int maxBounces) {
            this.world = world;
            this.origin = origin;
            this.direction = direction;
            this.shooter = shooter;
            this.bounceCount = bounceCount;
            this.hitEntities = hitEntities;
            this.maxBounces = maxBounces;
            this.remainingTicks = delayTicks;
        }

        /**
         * Decrements first, so a delay of 5 fires on the fifth call; it returns true once fired so
         * tick removes the entry.
         */
        boolean tick() {
            remainingTicks--;
            if (remainingTicks <= 0) {
                BounceRaycast.fireBounce(world, origin, direction, shooter, bounceCount, hitEntities, maxBounces);
                return true;
            }
            return false;
        }
    }
}
