/*
 * Tests the firework momentum rule. A firework flagged as shot at an angle takes on its owner's
 * velocity once, at age one, while an unflagged firework keeps its own velocity. After both
 * fireworks are gone, the owner map in ServerEvents must be empty.
 */
package org.brinevia.revolver;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import net.minecraft.class_1309;
import net.minecraft.class_1671;
import net.minecraft.class_243;

import org.brinevia.revolver.event.ServerEvents;
import org.junit.jupiter.api.Test;

class FireworkMomentumTest extends ModTest {
    private class_1671 firework(class_1309 owner, boolean shotAtAngle) {
        // The fourth constructor argument is the shot-at-an-angle flag; both fireworks start at
        // (3, 1, 3) with velocity (0, 0.5, 0) and the same owner.
        class_1671 firework = spawn(new class_1671(world, 3, 1, 3, shotAtAngle));
        firework.method_7432(owner);
        firework.method_18799(new class_243(0, 0.5, 0));
        return firework;
    }

    @Test
    void aFireworkShotAtAnAngleGainsItsOwnersVelocityOnceAtAgeOne() throws ReflectiveOperationException {
        class_1309 owner = pig(3, 0, 3);
        owner.method_18799(new class_243(0.3, 0, -0.2));
        class_1671 angled = firework(owner, true), straight = firework(owner, false);
        tick(1);
        // The start velocity (0, 0.5, 0) plus the owner's (0.3, 0, −0.2) gives (0.3, 0.5, −0.2).
        assertVec(0.3, 0.5, -0.2, angled.method_18798());
        assertVec(0, 0.5, 0, straight.method_18798());
        // Three more ticks leave the velocity unchanged, so the owner's velocity was added only
        // once.
        tick(3);
        assertVec(0.3, 0.5, -0.2, angled.method_18798());

        // Both go off within 22 ticks, well before 50, and the owner is not kept
        tick(20);
        assertTrue(angled.method_31481());
        // staticField reads the private map by reflection.
        assertTrue(((Map<?, ?>) staticField(ServerEvents.class, "FIREWORK_OWNERS")).isEmpty());
    }
}
