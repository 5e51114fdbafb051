/*
 * Initialises the mod when the loader calls onInitialize. The item, particle, sound and recipe
 * registrations come first, then the revolver hit handlers, then server events, and last a
 * disconnect hook that clears a player's revolver state. REVOLVER_SKIN is registered earlier than
 * all of these, when the class loads.
 */
package org.brinevia.revolver;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3542;
import net.minecraft.class_7923;
import net.minecraft.class_9135;
import net.minecraft.class_9331;

import org.brinevia.revolver.event.ServerEvents;
import org.brinevia.revolver.handler.RevolverHitRegistry;
import org.brinevia.revolver.handler.impl.ArrowBreakHandler;
import org.brinevia.revolver.handler.impl.BellRingHandler;
import org.brinevia.revolver.handler.impl.DefaultBlockHandler;
import org.brinevia.revolver.handler.impl.DefaultEntityHandler;
import org.brinevia.revolver.handler.impl.EnderPearlTeleportHandler;
import org.brinevia.revolver.handler.impl.ExplodableEntityHandler;
import org.brinevia.revolver.handler.impl.SlimeballBounceHandler;
import org.brinevia.revolver.handler.impl.TridentBoostHandler;
import org.brinevia.revolver.item.ModItems;
import org.brinevia.revolver.item.RevolverItem;
import org.brinevia.revolver.item.recipe.ModRecipes;
import org.brinevia.revolver.particle.ModParticles;
import org.brinevia.revolver.sound.ModSounds;
import org.brinevia.revolver.util.RevolverManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BasicallyRevolver implements ModInitializer {
    /**
     * The item, particle and sound registrations spell this namespace out as a literal, so
     * changing it here alone would split the mod's ids across two namespaces.
     */
    public static final String MOD_ID = "basicallyrevolver";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    // Saved by the skin's name, sent by its ordinal
    public static final class_9331<RevolverItem.Skin> REVOLVER_SKIN = class_2378.method_10230(
            class_7923.field_49658,
            class_2960.method_60655(MOD_ID, "revolver_skin"),
            class_9331.<RevolverItem.Skin>method_57873()
                    .method_57881(class_3542.method_28140(RevolverItem.Skin::values))
                    .method_57882(class_9135.field_48550.method_56432(i -> RevolverItem.Skin.values()[i], Enum::ordinal))
                    .method_57880()
    );

    @Override
    public void onInitialize() {
        // These four calls only force their classes to load, so the static fields register in this
        // order: items, particles, sounds, recipes.
        ModItems.initialize();
        ModParticles.initialize();
        ModSounds.initialize();
        ModRecipes.initialize();
        // Hit handlers are registered only after the registries above are filled.
        registerHitHandlers();
        ServerEvents.register();
        // On disconnect the player's RevolverManager state is cleaned up first. Then method_6075,
        // the same release call press uses, ends any use the player was still holding.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            RevolverManager.cleanup(handler.field_14140);
            handler.field_14140.method_6075();
        });
        LOGGER.info("BasicallyRevolver initialized!");
    }

    /**
     * Registers one new instance of each of the eight handler classes in this order. It is static
     * and package-private, so code in this package can run it without an initializer instance.
     */
    static void registerHitHandlers() {
        RevolverHitRegistry.register(new ArrowBreakHandler());
        RevolverHitRegistry.register(new BellRingHandler());
        RevolverHitRegistry.register(new DefaultBlockHandler());
        RevolverHitRegistry.register(new DefaultEntityHandler());
        RevolverHitRegistry.register(new EnderPearlTeleportHandler());
        RevolverHitRegistry.register(new ExplodableEntityHandler());
        RevolverHitRegistry.register(new SlimeballBounceHandler());
        RevolverHitRegistry.register(new TridentBoostHandler());
    }
}
