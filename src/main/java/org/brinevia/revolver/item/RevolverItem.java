/*
 * Implements a revolver item that fires one shot per press of the use button and carries a
 * cosmetic skin stored on the stack. On the server, the use handler checks a shared set of player
 * UUIDs and the item cooldown before calling fireRevolver. fireRevolver hands the skin to
 * RevolverManager, fires through RevolverRaycast, and then plays the shoot sounds. The stop-using
 * handler clears the player's entry so that the next press can fire again. The skin stored on the
 * stack also selects the model that is rendered and the single tooltip line.
 */
package org.brinevia.revolver.item;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import net.acoyt.acornlib.api.item.ModelVaryingItem;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3542;
import net.minecraft.class_811;

import org.brinevia.revolver.BasicallyRevolver;
import org.brinevia.revolver.sound.ModSounds;
import org.brinevia.revolver.util.RevolverManager;
import org.brinevia.revolver.util.RevolverRaycast;
import org.jetbrains.annotations.Nullable;

public class RevolverItem extends class_1792 implements ModelVaryingItem {

    // Players still holding use, so one press fires only once
    private static final Set<UUID> USING_PLAYERS = new HashSet<>();

    /**
     * Sound settings for one skin: playBaseSound controls whether the shared shoot sound plays at
     * a fixed 0.65 volume, and volume applies only to the entries in customSounds, which all play
     * on top of that base sound.
     */
    public record SkinConfig(
            class_2561 tooltip,
            List<class_3414> customSounds,
            boolean playBaseSound,
            float volume
    ) {}

    /**
     * Each constant's lowercase name is the suffix of its model path in getModelsToLoad and
     * getModel, so renaming a constant also changes the model it needs.
     */
    public enum Skin implements class_3542 {
        PLATED(new SkinConfig(
                class_2561.method_43470("plated").method_54663(0xE29520),
                List.of(class_3417.field_21921, class_3417.field_46932),
                true, 1.0f)),
        AMARITE(new SkinConfig(
                class_2561.method_43470("amarite").method_54663(0x95507C),
                List.of(class_3417.field_26979, class_3417.field_43154),
                true, 0.25f)),
        /**
         * BASE is what getSkin returns for a stack with no skin set, and its empty sound list
         * means only the base shoot sound plays.
         */
        BASE(new SkinConfig(
                class_2561.method_43470("default").method_27695(class_124.field_1080, class_124.field_1056),
                List.of(),
                true, 0.25f)),
        BASICALLY(new SkinConfig(
                class_2561.method_43470("basically...").method_54663(0xFF005A),
                List.of(class_3417.field_14688),
                true, 0.1f)),
        BOLT(new SkinConfig(
                class_2561.method_43470("bolt").method_54663(0xE17752),
                List.of(class_3417.field_46940),
                true, 0.1f)),
        COAST(new SkinConfig(
                class_2561.method_43470("coast").method_54663(0x73B6D7),
                List.of(),
                true, 0.25f)),
        DUNE(new SkinConfig(
                class_2561.method_43470("dune").method_54663(0xD5C496),
                List.of(class_3417.field_15074),
                true, 0.5f)),
        EYE(new SkinConfig(
                class_2561.method_43470("eye").method_54663(0xD5DA94),
                List.of(class_3417.field_15210),
                true, 0.08f)),
        FLOW(new SkinConfig(
                class_2561.method_43470("flow").method_54663(0x8088C9),
                List.of(class_3417.field_47197),
                true, 0.15f)),
        ENCHANTED(new SkinConfig(
                class_2561.method_43470("enchanted").method_54663(0xA772CA),
                List.of(ModSounds.REVOLVER_ENCHANTED),
                true, 0.15f)),
        HOST(new SkinConfig(
                class_2561.method_43470("host").method_54663(0x73B6D7),
                List.of(),
                true, 0.25f)),
        RAISER(new SkinConfig(
                class_2561.method_43470("raiser").method_54663(0x73B6D7),
                List.of(),
                true, 0.25f)),
        RIB(new SkinConfig(
                class_2561.method_43470("rib").method_54663(0x723631),
                List.of(),
                true, 0.25f)),
        SENTRY(new SkinConfig(
                class_2561.method_43470("sentry").method_54663(0x73B6D7),
                List.of(),
                true, 0.25f)),
        SHAPER(new SkinConfig(
                class_2561.method_43470("shaper").method_54663(0x73B6D7),
                List.of(),
                true, 0.25f)),
        SNOUT(new SkinConfig(
                class_2561.method_43470("snout").method_54663(0x3A3134),
                List.of(class_3417.field_14750),
                true, 0.10f)),
        SPIRE(new SkinConfig(
                class_2561.method_43470("spire").method_54663(0xAC7BAC),
                List.of(class_3417.field_14817),
                true, 0.10f)),
        TIDE(new SkinConfig(
                class_2561.method_43470("tide").method_54663(0x508F7B),
                List.of(class_3417.field_15034),
                true, 0.15f)),
        VEX(new SkinConfig(
                class_2561.method_43470("vex").method_54663(0x27AFFB),
                List.of(class_3417.field_15072),
                true, 0.25f)),
        WARD(new SkinConfig(
                class_2561.method_43470("ward").method_54663(0x073A40),
                List.of(class_3417.field_37347),
                true, 0.15f)),
        WAYFINDER(new SkinConfig(
                class_2561.method_43470("wayfinder").method_54663(0xCA782B),
                List.of(ModSounds.REVOLVER_WAYFINDER, class_3417.field_26972),
                true, 0.25f)),
        WILD(new SkinConfig(
                class_2561.method_43470("wild").method_54663(0x588146),
                List.of(class_3417.field_28579),
                true, 0.5f)),
        /**
         * The tooltip is an empty text with five single-letter parts appended, each in its own
         * colour, instead of one coloured word.
         */
        TRANS(new SkinConfig(
                class_2561.method_43473()
                        .method_10852(class_2561.method_43470("t").method_54663(0x5BD0F0))
                        .method_10852(class_2561.method_43470("r").method_54663(0xF4A9C4))
                        .method_10852(class_2561.method_43470("a").method_54663(0xffffff))
                        .method_10852(class_2561.method_43470("n").method_54663(0xF4A9C4))
                        .method_10852(class_2561.method_43470("s").method_54663(0x5BD0F0)),
                List.of(ModSounds.REVOLVER_TRANS, class_3417.field_26980),
                true, 0.25f));

        private final SkinConfig config;

        Skin(SkinConfig config) {
            this.config = config;
        }

        public SkinConfig getConfig() {
            return config;
        }

        @Override
        public String method_15434() {
            // Locale.ROOT keeps the lowercasing independent of the system locale, so the model
            // path stays the same on every machine.
            return name().toLowerCase(Locale.ROOT);
        }
    }

    public RevolverItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Both sides start using the hand and return a consume result, but only the server decides
     * whether a shot happens. Keeping the item in use is what lets method_7840 run when the button
     * is released.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 itemStack = user.method_5998(hand);
        if (!world.field_9236) {
            UUID uuid = user.method_5667();
            // A use cleared without method_7840, as by a slot switch or death, leaves a stale entry.
            if (!user.method_6115()) USING_PLAYERS.remove(uuid);
            // A player already in the set is still holding use from an earlier press, so later
            // calls during the same hold do nothing.
            if (!USING_PLAYERS.contains(uuid)) {
                // After a shot the item gets a 20-tick cooldown, which is one second at the normal
                // 20 ticks per second, and presses made during it are ignored.
                if (!user.method_7357().method_7904(this)) {
                    fireRevolver(world, user, hand);
                    user.method_7357().method_7906(this, 20);
                }
            }
            // The player is recorded even when the cooldown blocked the shot. A press held through
            // the end of the cooldown therefore does not fire late; the player has to release and
            // press again.
            USING_PLAYERS.add(uuid);
        }
        // Starting the use here is required for the release to reach method_7840, which removes
        // the player from the set.
        user.method_6019(hand);
        return class_1271.method_22430(itemStack);
    }

    /**
     * On the server, releasing use removes the player so that the next press can fire.
     */
    @Override
    public void method_7840(class_1799 stack, class_1937 world, class_1309 entity, int remainingUseTicks) {
        if (!world.field_9236 && entity instanceof class_1657 player) {
            USING_PLAYERS.remove(player.method_5667());
        }
    }

    /**
     * Runs only on the server, and the cast to class_3222 depends on that. The skin is passed to
     * RevolverManager before RevolverRaycast fires the shot.
     */
    private void fireRevolver(class_1937 world, class_1657 user, class_1268 hand) {
        if (!world.field_9236) {
            class_1799 itemStack = user.method_5998(hand);
            Skin skin = getSkin(itemStack);

            RevolverManager.setSkin((class_3222) user, skin);
            RevolverRaycast.fire(user, hand);

            SkinConfig config = skin.getConfig();
            // The pitch varies by up to 10% either way. For example, a random value of 0.75 gives
            // 1.0 + 0.25 × 0.2 = 1.05, and the range is 0.9 up to just under 1.1.
            float pitch = 1.0f + (world.field_9229.method_43057() - 0.5f) * 0.2f;

            // A null player in the sound call excludes no one, so the shooter hears the sound
            // along with everyone nearby.
            if (config.playBaseSound()) {
                world.method_43128(null,
                        user.method_23317(), user.method_23318(), user.method_23321(),
                        ModSounds.REVOLVER_SHOOT,
                        class_3419.field_15248,
                        0.65f, pitch);
            }

            // All custom sounds share the pitch chosen above. PLATED, for example, plays two
            // sounds at volume 1.0 on top of the base sound at 0.65, while skins with an empty
            // list add nothing.
            for (class_3414 sound : config.customSounds()) {
                world.method_43128(null,
                        user.method_23317(), user.method_23318(), user.method_23321(),
                        sound,
                        class_3419.field_15248,
                        config.volume(), pitch);
            }
        }
    }

    /**
     * Declares one model per skin, such as basicallyrevolver:revolver/plated, so every id that
     * getModel can return is loaded.
     */
    @Override
    public List<class_2960> getModelsToLoad() {
        return Arrays.stream(Skin.values())
                .map(s -> class_2960.method_60655("basicallyrevolver", "revolver/" + s.method_15434()))
                .toList();
    }

    /**
     * The model depends only on the stack's skin; the display mode and the holding entity are
     * ignored.
     */
    @Override
    public class_2960 getModel(class_811 mode, class_1799 stack, @Nullable class_1309 entity) {
        Skin skin = getSkin(stack);
        return class_2960.method_60655("basicallyrevolver", "revolver/" + skin.method_15434());
    }

    /**
     * A stack without the skin component reads as BASE.
     */
    public static Skin getSkin(class_1799 stack) {
        return stack.method_57825(BasicallyRevolver.REVOLVER_SKIN, Skin.BASE);
    }

    public static void setSkin(class_1799 stack, Skin skin) {
        stack.method_57379(BasicallyRevolver.REVOLVER_SKIN, skin);
    }

    /**
     * Adds exactly one line, the coloured skin name, to the tooltip.
     */
    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        Skin skin = getSkin(stack);
        tooltip.add(skin.getConfig().tooltip());
    }
}
