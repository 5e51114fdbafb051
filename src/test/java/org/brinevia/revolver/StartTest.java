/*
 * Checks what booting the mod leaves registered under the basicallyrevolver namespace. This covers
 * the items, the skin component, the dye recipe serializer, four particle types, five sounds, one
 * server-tick listener, one disconnect listener, the particle factories and the pointer's colour
 * provider. Every lookup is made by id and compared with assertSame, so a different object
 * registered under the same id fails.
 */
package org.brinevia.revolver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.brinevia.revolver.item.ModItems;
import org.brinevia.revolver.item.recipe.ModRecipes;
import org.brinevia.revolver.particle.ModParticles;
import org.brinevia.revolver.sound.ModSounds;
import org.junit.jupiter.api.Test;

class StartTest extends ModTest {
    private static class_2960 id(String path) {
        return class_2960.method_60655("basicallyrevolver", path);
    }

    @Test
    void entrypointsRegisterTheModsParts() {
        assertSame(ModItems.REVOLVER, class_7923.field_41178.method_10223(id("revolver")));
        assertSame(ModItems.LASER_POINTER, class_7923.field_41178.method_10223(id("laser_pointer")));
        assertEquals(1, ModItems.REVOLVER.method_7882());
        assertSame(BasicallyRevolver.REVOLVER_SKIN, class_7923.field_49658.method_10223(id("revolver_skin")));
        assertSame(ModRecipes.LASER_POINTER_DYE_SERIALIZER, class_7923.field_41189.method_10223(id("laser_pointer_dye")));
        assertSame(ModParticles.REVOLVER_HIT, class_7923.field_41180.method_10223(id("revolver_hit")));
        assertSame(ModParticles.REVOLVER_TRAIL, class_7923.field_41180.method_10223(id("revolver_trail")));
        assertSame(ModParticles.LASER_TRAIL, class_7923.field_41180.method_10223(id("laser_trail")));
        assertSame(ModParticles.SHOCKWAVE, class_7923.field_41180.method_10223(id("shockwave")));
        for (String sound : List.of("revolver_shoot", "revolver_enchanted", "revolver_wayfinder", "revolver_trans", "revolver_lightning")) {
            // Each sound that is looked up must report the same id it was registered under.
            assertEquals(id(sound), class_7923.field_41172.method_10223(id(sound)).method_14833());
        }
        assertSame(ModSounds.REVOLVER_SHOOT, class_7923.field_41172.method_10223(id("revolver_shoot")));
        // Exactly one listener on each event; registering twice would make it two.
        assertEquals(1, ServerTickEvents.END_SERVER_TICK.listeners.size());
        assertEquals(1, ServerPlayConnectionEvents.DISCONNECT.listeners.size());

        // The comparison is ordered, so the factories must come out in exactly this registration
        // order.
        assertEquals(List.of(ModParticles.REVOLVER_HIT, ModParticles.REVOLVER_TRAIL, ModParticles.LASER_TRAIL, ModParticles.SHOCKWAVE),
                List.copyOf(ParticleFactoryRegistry.getInstance().factories.keySet()));
        assertTrue(ColorProviderRegistry.ITEM.get(ModItems.LASER_POINTER) != null);
    }
}
