/*
 * Tests what a revolver shot does to each kind of target. It fires with press and reads back the
 * world's recorded particles, sounds and explosions, along with each target's health, attacker,
 * position and saved NBT. Targets sit along +z on x = 0.5, in front of the player at (0.5, 0,
 * 0.5), and each block fills a whole unit from its integer corner. Tests that fire twice remove
 * the first target with method_31472 and tick 20 times before the second press.
 */
package org.brinevia.revolver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1541;
import net.minecraft.class_1667;
import net.minecraft.class_1671;
import net.minecraft.class_1684;
import net.minecraft.class_1685;
import net.minecraft.class_2246;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3709;

import org.brinevia.revolver.particle.ModParticles;
import org.brinevia.revolver.particle.RevolverTrailParticleEffect;
import org.brinevia.revolver.sound.ModSounds;
import org.junit.jupiter.api.Test;

class HitHandlerTest extends ModTest {
    @Test
    void aBlockHitThrowsSparksAtTheHitPoint() {
        // The block fills z 5 to 6, so the shot meets its near face at z = 5.0 and height 1.52,
        // and a single record carries all 15 sparks.
        block(0, 1, 5, class_2246.field_10340);
        press();
        class_3218.SpawnedParticles sparks = spawned(ModParticles.REVOLVER_HIT).get(0);
        assertEquals(15, sparks.count());
        assertEquals(5.0, sparks.pos().field_1350, 1e-6);
        assertEquals(1.52, sparks.pos().field_1351, 1e-6);
    }

    @Test
    void aBellHitRingsTheBell() {
        // The ring is recorded at z = 5.5, the bell block's centre, not at the face the shot meets
        // at 5.0.
        block(0, 1, 5, class_2246.field_16332);
        press();
        assertEquals(1, sounds(class_3709.RING).size());
        assertEquals(5.5, sounds(class_3709.RING).get(0).pos().field_1350);
    }

    @Test
    void aMobHitTakesFourDamageCreditedToTheShooter() {
        class_1309 pig = pig(0.5, 1, 5.5);
        press();
        // Health drops from 20 to 16, and the attacker of method_6081 is the shooting player.
        assertEquals(16.0f, pig.method_6032());
        assertSame(player, pig.method_6081().method_5529());
    }

    @Test
    void anArrowInFlightBreaksAndANoClipArrowDoesNot() {
        // The arrow with field_5960 set is the no-clip case and must survive the shot.
        class_1667 ghost = spawn(new class_1667(world, 0.5, 1.4, 4.5));
        ghost.field_5960 = true;
        press();
        assertFalse(ghost.method_31481());

        ghost.method_31472();
        class_1667 arrow = spawn(new class_1667(world, 0.5, 1.4, 5.5));
        tick(20);
        press();
        assertTrue(arrow.method_31481());
        // Only one break sound is recorded across both presses, so the no-clip arrow made none.
        assertEquals(1, sounds(class_3417.field_15151).size());
    }

    @Test
    void aHitPearlTeleportsItsPlayerOwnerAndAPearlWithoutOneStays() {
        class_1684 unowned = spawn(new class_1684(world, 0.5, 1.4, 4.5));
        // A pearl owned by a pig is not removed and does not move the player, who stays at (0.5,
        // 0, 0.5).
        unowned.method_7432(pig(5, 0, 5));
        press();
        assertFalse(unowned.method_31481());
        assertVec(0.5, 0, 0.5, player.method_19538());

        unowned.method_31472();
        class_1684 pearl = spawn(new class_1684(world, 0.5, 1.4, 6.5));
        pearl.method_7432(player);
        // field_6017 is set to 10 before the shot and must be 0 after the teleport, with the
        // player exactly where the pearl was hit.
        player.field_6017 = 10;
        tick(20);
        press();
        assertTrue(pearl.method_31481());
        assertVec(0.5, 1.4, 6.5, player.method_19538());
        assertEquals(0, player.field_6017);
    }

    @Test
    void aHitTntGetsFuseZeroAndGoesOffOnTheNextTick() {
        class_1541 tnt = spawn(new class_1541(world, 0.5, 1, 5.5));
        press();
        // The fuse is read from saved NBT. It is 0 right after the shot, but no explosion happens
        // until the next tick, which records one at the TNT's position.
        assertEquals(0, tnt.method_5647(new class_2487()).method_10550("fuse"));
        assertTrue(world.explosions.isEmpty());
        tick(1);
        assertTrue(tnt.method_31481());
        assertEquals(List.of(tnt.method_19538()), world.explosions);
    }

    @Test
    void theFuseRuleSetsLifeOneShortOfLifeTimeAndSkipsLivingEntities() {
        class_1671 firework = spawn(new class_1671(world, 0.5, 1.4, 5.5, false));
        press();
        class_2487 nbt = firework.method_5647(new class_2487());
        // Life is set to LifeTime − 1, so two more ticks remove the firework and record one
        // explosion at its position.
        assertEquals(nbt.method_10550("LifeTime") - 1, nbt.method_10550("Life"));
        tick(2);
        assertTrue(firework.method_31481());
        assertEquals(List.of(firework.method_19538()), world.explosions);

        class_2487 fuse = new class_2487();
        fuse.method_10569("Fuse", 30);
        // This living entity keeps its Fuse value in the local tag: writing NBT copies it out and
        // reading NBT copies it back, so any fuse rule applied through saved data would change it
        // from 30.
        class_1309 creeper = spawn(new class_1309(class_1299.field_6093, world) {
            @Override
            protected void method_5652(class_2487 out) {
                out.method_10569("Fuse", fuse.method_10550("Fuse"));
            }

            @Override
            protected void method_5749(class_2487 in) {
                fuse.method_10569("Fuse", in.method_10550("Fuse"));
            }
        });
        creeper.method_5814(0.5, 1, 5.5);
        tick(20);
        press();
        // Fuse stays 30 and the entity takes the same 4 damage as a pig, 20 to 16, so a living
        // entity gets the ordinary hit.
        assertEquals(30, fuse.method_10550("Fuse"));
        assertEquals(16.0f, creeper.method_6032());
    }

    private class_1685 airborneTrident() {
        // The trident sits at z 3.5 between the player and its targets and moves +z at 1 per tick;
        // the grounded copy below differs only by field_7588.
        class_1685 trident = spawn(new class_1685(world, 0.5, 1.4, 3.5));
        trident.method_18799(new class_243(0, 0, 1));
        return trident;
    }

    @Test
    void anAirborneTridentIsBoostedAndOneInTheGroundIsLeftAlone() {
        class_1685 trident = airborneTrident();
        class_1309 pig = pig(0.5, 1, 8.5);
        press();
        // The boosted trident hits the pig at 8.5 for 12 damage, 20 to 8, credited to the player.
        assertEquals(8.0f, pig.method_6032());
        assertSame(player, pig.method_6081().method_5529());
        assertEquals(2, effects(ModParticles.SHOCKWAVE).size());
        List<RevolverTrailParticleEffect> boltTrail = effects(ModParticles.REVOLVER_TRAIL).stream().filter(e -> e.r == 0.376f).toList();
        // The 128 trail effects with red 0.376 make up the bolt, and that colour filters out any
        // other trail.
        assertEquals(128, boltTrail.size());
        assertEquals(1, sounds(ModSounds.REVOLVER_LIGHTNING).size());
        // The trident ends 64 blocks further on, 3.5 + 64 = 67.5, with its velocity scaled from 1
        // to 1.5.
        assertVec(0.5, 1.4, 67.5, trident.method_19538());
        assertVec(0, 0, 1.5, trident.method_18798());

        class_1685 grounded = airborneTrident();
        // With field_7588 set, this trident stays at 3.5 and the pig keeps its 8 health.
        grounded.field_7588 = true;
        trident.method_31472();
        tick(20);
        press();
        assertEquals(8.0f, pig.method_6032());
        assertVec(0.5, 1.4, 3.5, grounded.method_19538());
    }

    @Test
    void theTridentPiercesAtMostFiveMobs() {
        airborneTrident();
        // Six pigs stand 2 blocks apart from z 6.5 to 16.5; the first five each take 12 damage and
        // the sixth keeps 20.
        List<class_1309> pigs = List.of(pig(0.5, 1, 6.5), pig(0.5, 1, 8.5), pig(0.5, 1, 10.5), pig(0.5, 1, 12.5), pig(0.5, 1, 14.5), pig(0.5, 1, 16.5));
        press();
        for (int i = 0; i < 5; i++) assertEquals(8.0f, pigs.get(i).method_6032());
        assertEquals(20.0f, pigs.get(5).method_6032());
    }

    @Test
    void theTridentStopsAtABlock() {
        class_1685 trident = airborneTrident();
        class_1309 before = pig(0.5, 1, 6.5), behind = pig(0.5, 1, 12.5);
        // The block at z 10 stops the trident at its near face, z = 10.0, so the pig at 6.5 is hit
        // and the one at 12.5 is not.
        block(0, 1, 10, class_2246.field_10340);
        press();
        assertEquals(8.0f, before.method_6032());
        assertEquals(20.0f, behind.method_6032());
        assertEquals(10.0, trident.method_19538().field_1350, 1e-6);
    }
}
