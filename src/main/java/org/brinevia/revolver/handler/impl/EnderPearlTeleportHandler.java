/*
 * Moves the owner of a hit class_1684 entity to that entity's position. canHandle accepts any
 * class_3966 hit on a class_1684. handle reads the owner with method_24921, and only when it is a
 * class_3222 does it act. It calls method_14251 with the pearl's coordinates and the player's own
 * method_36454 and method_36455 values, and sets field_6017 to 0. It then plays three particle
 * effects and two sounds at the pearl and removes the pearl. For any other owner the pearl is left
 * untouched and no effects play.
 */
package org.brinevia.revolver.handler.impl;

import net.minecraft.class_1657;
import net.minecraft.class_1684;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_239;
import net.minecraft.class_2392;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3966;

import org.brinevia.revolver.handler.RevolverHitHandler;
import org.brinevia.revolver.particle.ModParticles;

/**
 * Телепортирует владельца Ender Pearl к позиции перла.
 *
 * <p>Урон владельцу не наносится.
 */
public class EnderPearlTeleportHandler implements RevolverHitHandler {

    @Override
    public boolean canHandle(class_3218 world, class_239 hit, class_1657 shooter) {
        if (!(hit instanceof class_3966 entityHit)) return false;
        return entityHit.method_17782() instanceof class_1684;
    }

    @Override
    public void handle(class_3218 world, class_239 hit, class_1657 shooter) {
        class_1684 pearl = (class_1684)((class_3966) hit).method_17782();
        // owner may be null or an entity that is not a class_3222; the instanceof check below
        // skips everything in both cases.
        var owner = pearl.method_24921();

        if (owner instanceof class_3222 player) {
            // The two rotation arguments come from the player unchanged, so only the position
            // changes.
            player.method_14251(
                world,
                pearl.method_23317(), pearl.method_23318(), pearl.method_23321(),
                player.method_36454(), player.method_36455()
            );
            player.field_6017 = 0.0F;

            // ── Эффекты ──────────────────────────────────────────────────

            world.method_14199(
                ModParticles.REVOLVER_HIT,
                pearl.method_23317(), pearl.method_23318(), pearl.method_23321(),
                10,
                0.25, 0.25, 0.25,
                0.01
            );

            // This item burst sits 1.0 higher on the second coordinate than the other two particle
            // calls.
            world.method_14199(
                new class_2392(
                    class_2398.field_11218,
                    new class_1799(class_1802.field_8634)
                ),
                pearl.method_23317(), pearl.method_23318() + 1.0, pearl.method_23321(),
                25,
                0.0, 0.0, 0.0,
                0.25
            );

            world.method_14199(
                class_2398.field_23190,
                pearl.method_23317(), pearl.method_23318(), pearl.method_23321(),
                25,
                0.0, 0.0, 0.0,
                0.5
            );

            // This call is the louder one, at volume 3.0 and pitch 0.9, and is raised 1.0 like the
            // item burst. The next call plays at the pearl itself with volume and pitch 1.0.
            world.method_43128(
                null,
                pearl.method_23317(), pearl.method_23318() + 1.0, pearl.method_23321(),
                class_3417.field_15081,
                class_3419.field_15248,
                3.0F, 0.9F
            );

            world.method_43128(
                null,
                pearl.method_23317(), pearl.method_23318(), pearl.method_23321(),
                class_3417.field_14879,
                class_3419.field_15248,
                1.0F, 1.0F
            );

            // The pearl is removed last, because every effect above reads its coordinates.
            pearl.method_31472();
        }
    }

    @Override
    public int getPriority() {
        // DefaultEntityHandler's canHandle also accepts these hits. The two differ in priority: 95
        // here against 0 there.
        return 95;
    }
}
