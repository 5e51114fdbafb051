/*
 * Tracks per-player revolver state in static maps keyed by UUID: cooldown ticks, whether a shot
 * fired during the current hold of the use input, the world time of the latest use packet, and the
 * chosen skin. A caller checks canFire before fire, which starts a 5-tick cooldown and blocks
 * further shots. Each tick call counts the cooldown down and clears the fired flag only after use
 * packets stop, so every new shot needs a release. Entries persist until cleanup.
 */
package org.brinevia.revolver.util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_3222;

import org.brinevia.revolver.item.RevolverItem;

public class RevolverManager {
    private static final Map<UUID, Integer> COOLDOWNS = new HashMap<>();
    private static final Map<UUID, Boolean> HAS_FIRED = new HashMap<>();
    private static final Map<UUID, Long> LAST_USE_TICK = new HashMap<>();
    private static final Map<UUID, RevolverItem.Skin> CURRENT_SKIN = new HashMap<>();
    private static final int COOLDOWN_TICKS = 5;
    /**
     * Ticks without a use packet before release is assumed; the gap must exceed this, so a last
     * packet at tick 100 clears the flag at tick 103.
     */
    private static final int RELEASE_GRACE = 2;

    public static void onPacketReceived(class_3222 player) {
        // Records the world time of this use packet; tick compares it with the current time to
        // detect a release.
        LAST_USE_TICK.put(player.method_5667(), player.method_51469().method_8510());
    }

    public static boolean canFire(class_3222 player) {
        UUID uuid = player.method_5667();
        int cooldown = COOLDOWNS.getOrDefault(uuid, 0);
        boolean fired = HAS_FIRED.getOrDefault(uuid, false);
        // Both conditions must hold: the cooldown has run out, and the use input was released
        // since the last shot.
        return cooldown == 0 && !fired;
    }

    public static void fire(class_3222 player) {
        UUID uuid = player.method_5667();
        COOLDOWNS.put(uuid, COOLDOWN_TICKS);
        HAS_FIRED.put(uuid, true);
    }

    public static void tick(class_3222 player) {
        UUID uuid = player.method_5667();
        long now = player.method_51469().method_8510();
        // A player with no packet on record gets -999, so their fired flag is cleared on the first
        // tick.
        long lastUse = LAST_USE_TICK.getOrDefault(uuid, -999L);

        // Decrement cooldowns
        int cooldown = COOLDOWNS.getOrDefault(uuid, 0);
        if (cooldown > 0) COOLDOWNS.put(uuid, cooldown - 1);

        // Reset HAS_FIRED once use packets have stopped arriving for longer than the grace period
        if (now - lastUse > RELEASE_GRACE) {
            HAS_FIRED.put(uuid, false);
        }
    }

    public static void cleanup(class_3222 player) {
        UUID uuid = player.method_5667();
        COOLDOWNS.remove(uuid);
        HAS_FIRED.remove(uuid);
        LAST_USE_TICK.remove(uuid);
        CURRENT_SKIN.remove(uuid);
    }

    public static void setSkin(class_3222 player, RevolverItem.Skin skin) {
        CURRENT_SKIN.put(player.method_5667(), skin);
    }

    public static RevolverItem.Skin getSkin(class_3222 player) {
        // Players who never set a skin get BASE.
        return CURRENT_SKIN.getOrDefault(player.method_5667(), RevolverItem.Skin.BASE);
    }

    public static int getCooldown(class_3222 player) {
        return COOLDOWNS.getOrDefault(player.method_5667(), 0);
    }
}
