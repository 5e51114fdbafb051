/*
 * Checks how RevolverHitRegistry dispatches a hit to its handlers. Each handler made by handler()
 * logs its name into ran when it runs, and accepts only the anonymous hit below. Only these
 * handlers can write to ran, so the mod's own registered handlers never change the list. The first
 * test fixes the order in which matching handlers run, and the second checks what unregister and
 * clear remove. Both tests undo their registry changes before the next test starts.
 */
package org.brinevia.revolver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_2246;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3218;

import org.brinevia.revolver.handler.RevolverHitHandler;
import org.brinevia.revolver.handler.RevolverHitRegistry;
import org.brinevia.revolver.particle.ModParticles;
import org.junit.jupiter.api.Test;

class HitRegistryTest extends ModTest {
    /** A hit that none of the mod's own handlers takes. */
    private final class_239 hit = new class_239(class_243.field_1353) {
        @Override
        public class_240 method_17783() {
            return class_240.field_1333;
        }
    };
    /**
     * Names of the handlers that ran, in call order. JUnit makes a new instance for each test, so
     * every test starts with an empty list.
     */
    private final List<String> ran = new ArrayList<>();

    private RevolverHitHandler handler(String name, int priority, boolean matches) {
        return new RevolverHitHandler() {
            @Override
            public boolean canHandle(class_3218 world, class_239 hitResult, class_1657 shooter) {
                // Compares by identity, so even with matches true a handler accepts only this
                // test's own hit and no other.
                return matches && hitResult == hit;
            }

            @Override
            public void handle(class_3218 world, class_239 hitResult, class_1657 shooter) {
                ran.add(name);
            }

            @Override
            public int getPriority() {
                return priority;
            }
        };
    }

    @Test
    void everyMatchingHandlerRunsHighestPriorityFirstTiesInRegistrationOrder() {
        // Worked order: skipped has the highest priority, 9, but never matches. first and second
        // tie at 7, so registration order puts first ahead. low at -5 runs last.
        List<RevolverHitHandler> handlers = List.of(handler("low", -5, true), handler("first", 7, true),
                handler("skipped", 9, false), handler("second", 7, true));
        handlers.forEach(RevolverHitRegistry::register);
        RevolverHitRegistry.processHit(world, hit, player);
        // Unregistering before the assertion keeps these handlers out of later tests even when the
        // assertion fails.
        handlers.forEach(RevolverHitRegistry::unregister);
        assertEquals(List.of("first", "second", "low"), ran);
    }

    @Test
    void unregisterRemovesOneEntryAndClearRemovesAll() {
        RevolverHitHandler twice = handler("twice", 1, true);
        RevolverHitRegistry.register(twice);
        RevolverHitRegistry.register(twice);
        // One unregister removes only one of the two entries, so the handler is still registered
        // and logs exactly once.
        RevolverHitRegistry.unregister(twice);
        RevolverHitRegistry.processHit(world, hit, player);
        assertEquals(List.of("twice"), ran);

        // The block sits on the player's line of sight along +z, so the press below would hit it;
        // once clear() has emptied the registry, neither ran nor the hit particle may change.
        block(0, 1, 5, class_2246.field_10340);
        try {
            RevolverHitRegistry.clear();
            RevolverHitRegistry.processHit(world, hit, player);
            press();
            assertEquals(List.of("twice"), ran);
            assertTrue(spawned(ModParticles.REVOLVER_HIT).isEmpty());
        } finally {
            // Sits in finally so the mod's own handlers are back for later tests even when an
            // assertion fails.
            BasicallyRevolver.registerHitHandlers();
        }
    }
}
