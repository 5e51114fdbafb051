/*
 * Tests firing the revolver through the fixture's use, press and tick helpers. A press fires one
 * shot, and after it the next shot comes only once 20 ticks have passed. A use cleared without its
 * release does not block firing. The skin stored on the stack picks the tooltip, the model, the
 * trail colours and the extra sounds. A player leaving the server has their per-player state in
 * RevolverManager and RevolverItem reset. Shots are counted by REVOLVER_SHOOT sounds, and trails
 * by REVOLVER_TRAIL particles.
 */
package org.brinevia.revolver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3417;

import org.brinevia.revolver.item.RevolverItem;
import org.brinevia.revolver.item.RevolverItem.Skin;
import org.brinevia.revolver.particle.ModParticles;
import org.brinevia.revolver.particle.RevolverTrailParticleEffect;
import org.brinevia.revolver.sound.ModSounds;
import org.brinevia.revolver.util.RevolverManager;
import org.junit.jupiter.api.Test;

class RevolverShotTest extends ModTest {
    private class_1799 revolver() {
        // Returns the live main-hand stack, so setSkin on it changes what the player fires.
        return player.method_5998(MAIN);
    }

    /** The tooltip line the item adds, as the game's tooltip asks for it. */
    private String tooltip() {
        List<class_2561> lines = new ArrayList<>();
        // Only the first line is read, so the skin name must be the first line the item adds.
        revolver().method_7909().method_7851(revolver(), null, lines, null);
        return lines.get(0).method_10851();
    }

    @Test
    void onePressFiresOnceAndTheCooldownHoldsTheNext() {
        RevolverItem.setSkin(revolver(), Skin.PLATED);
        use();
        // A second use while the first is still held must not fire.
        use();
        assertEquals(1, sounds(ModSounds.REVOLVER_SHOOT).size());

        // A miss draws the trail every half block over the whole 128 blocks of the ray
        List<RevolverTrailParticleEffect> trail = effects(ModParticles.REVOLVER_TRAIL);
        assertEquals(256, trail.size());
        assertEquals(1.0, trail.get(0).axisZ, 1e-6);
        // 1.52 is 0.1 under the height 1.62 that the fixture aims along.
        assertEquals(1.52, spawned(ModParticles.REVOLVER_TRAIL).get(0).pos().field_1351, 1e-6);
        // A tolerance of a whole block: the last particle only has to lie near the far end of the
        // ray.
        assertEquals(128.0, spawned(ModParticles.REVOLVER_TRAIL).get(255).pos().field_1350, 1.0);

        // The base sound at 0.65 and each of the skin's sounds at its volume, all at one pitch
        class_1937.PlayedSound base = sounds(ModSounds.REVOLVER_SHOOT).get(0);
        assertEquals(0.65f, base.volume());
        // PLATED adds these two sounds; each plays at volume 1 and at the same pitch as the base
        // shot.
        for (var skinSound : List.of(class_3417.field_21921, class_3417.field_46932)) {
            assertEquals(1.0f, sounds(skinSound).get(0).volume());
            assertEquals(base.pitch(), sounds(skinSound).get(0).pitch());
        }

        player.method_6075();
        // After the release, 19 ticks are not enough and the press gets no shot; one more tick, 20
        // in all since the shot, lets it fire.
        tick(19);
        press();
        assertEquals(1, sounds(ModSounds.REVOLVER_SHOOT).size());
        tick(1);
        press();
        assertEquals(2, sounds(ModSounds.REVOLVER_SHOOT).size());
    }

    @Test
    void aUseClearedWithoutItsReleaseDoesNotBlockTheNextPress() {
        use();
        // A slot switch or death clears the use without the stop-using callback
        player.method_6021();
        // 20 ticks let the cooldown run out, so only a stuck use could block this press; two shoot
        // sounds show that it did not.
        tick(20);
        press();
        assertEquals(2, sounds(ModSounds.REVOLVER_SHOOT).size());
    }

    @Test
    void theSkinDecidesTooltipModelTrailColoursAndRicochetSound() {
        // An unskinned stack reports "default" and uses the revolver/base model.
        assertEquals("default", tooltip());
        assertEquals(class_2960.method_60655("basicallyrevolver", "revolver/base"), ((RevolverItem) revolver().method_7909()).getModel(null, revolver(), null));

        RevolverItem.setSkin(revolver(), Skin.TRANS);
        assertEquals("trans", tooltip());
        assertEquals(class_2960.method_60655("basicallyrevolver", "revolver/trans"), ((RevolverItem) revolver().method_7909()).getModel(null, revolver(), null));

        press();
        List<RevolverTrailParticleEffect> trail = effects(ModParticles.REVOLVER_TRAIL);
        // Each colour covers two particles, and the cycle blue, pink, white, pink repeats every
        // eight particles, so the ninth is blue again.
        float[] blue = {0.357f, 0.816f, 0.941f}, pink = {0.957f, 0.663f, 0.769f}, white = {1f, 1f, 1f};
        float[][] bands = {blue, blue, pink, pink, white, white, pink, pink, blue};
        for (int i = 0; i < bands.length; i++) {
            assertEquals(bands[i][0], trail.get(i).r);
            assertEquals(bands[i][1], trail.get(i).g);
            assertEquals(bands[i][2], trail.get(i).b);
        }

        // A ricochet plays the skin's first sound at half its volume
        RevolverItem.setSkin(revolver(), Skin.WAYFINDER);
        // Waits out the cooldown from the TRANS shot before the next press.
        tick(20);
        block(0, 1, 8, class_2246.field_10340);
        class_1542 slimeball = spawn(new class_1542(world, 0.5, 1.4, 3.5, new class_1799(class_1802.field_8777)));
        // Set to 2, the value that makes a slimeball ricochet in RicochetTest, where 1 gives none.
        slimeball.field_6012 = 2;
        press();
        // 0.125 is half of 0.25, so that is the volume WAYFINDER gives its first sound.
        assertEquals(0.125f, sounds(ModSounds.REVOLVER_WAYFINDER).get(0).volume());
        // The sound plays at z 8, the near face of the block at (0,1,8), and not at the slimeball
        // at z 3.5.
        assertEquals(8.0, sounds(ModSounds.REVOLVER_WAYFINDER).get(0).pos().field_1350, 1e-6);
    }

    @Test
    void aPlayerLeavingHasTheirEntriesCleared() throws ReflectiveOperationException {
        RevolverItem.setSkin(revolver(), Skin.TRANS);
        use();
        // use marks the player as using the item, and fire records the TRANS skin and a cooldown
        // of 5.
        RevolverManager.fire(player);
        assertEquals(Skin.TRANS, RevolverManager.getSkin(player));
        assertEquals(5, RevolverManager.getCooldown(player));

        // After the player is removed from the server's list, both getters must fall back to BASE
        // and 0, the world must have no players, and the private USING_PLAYERS set must no longer
        // hold the player.
        server.method_3760().method_14611(player);
        assertEquals(Skin.BASE, RevolverManager.getSkin(player));
        assertEquals(0, RevolverManager.getCooldown(player));
        assertTrue(world.method_18456().isEmpty());
        assertFalse(((Set<?>) staticField(RevolverItem.class, "USING_PLAYERS")).contains(player.method_5667()));
    }
}
