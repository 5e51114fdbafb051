/*
 * Adds a player's recent movement to the item entities that player drops, on the server side only.
 * Each time class_1657's method_5773 finishes, the stored positions shift so the two fields hold
 * the latest two samples. When either drop method returns an item entity, applyPlayerMomentum
 * takes the difference of those samples as the player's velocity and adds it to the item's own.
 * Until method_5773 has finished twice there is no pair of samples, and nothing extra is added.
 */
package org.brinevia.revolver.mixin;

import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public class ItemThrownMomentumMixin {
    /**
     * Older of the two samples; stays null until method_5773 has finished twice.
     */
    @Unique
    private class_243 itemThrownMomentum$previousTickPosition;
    @Unique
    private class_243 itemThrownMomentum$currentTickPosition;

    @Inject(
            method = "method_5773",
            at = @At("TAIL")
    )
    private void storePlayerPositionForVelocity(CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;

        // The old value is shifted before the new sample is stored, so from the second call on the
        // two fields are exactly one call apart.
        itemThrownMomentum$previousTickPosition = itemThrownMomentum$currentTickPosition;
        itemThrownMomentum$currentTickPosition = player.method_19538();
    }

    /**
     * Runs after the drop method returns, so the velocity that method gave the item is kept and
     * the player's movement is added on top of it.
     */
    @Inject(
            method = "method_7328",
            at = @At("RETURN")
    )
    private void addPlayerMomentumToDroppedItem(
            class_1799 stack,
            boolean retainOwnership,
            CallbackInfoReturnable<class_1542> cir
    ) {
        applyPlayerMomentum(cir.getReturnValue());
    }

    @Inject(
            method = "method_7329",
            at = @At("RETURN")
    )
    private void addPlayerMomentumToDroppedItemThrowRandomly(
            class_1799 stack,
            boolean throwRandomly,
            boolean retainOwnership,
            CallbackInfoReturnable<class_1542> cir
    ) {
        applyPlayerMomentum(cir.getReturnValue());
    }

    private void applyPlayerMomentum(class_1542 itemEntity) {
        // Nothing is changed for a null result, or when the item's world has field_9236 set.
        if (itemEntity == null || itemEntity.method_37908().field_9236) {
            return;
        }

        // Velocity derived from the player's position change over the last tick
        class_243 playerVelocity;

        if (itemThrownMomentum$previousTickPosition != null && itemThrownMomentum$currentTickPosition != null) {
            playerVelocity = itemThrownMomentum$currentTickPosition.method_1020(itemThrownMomentum$previousTickPosition);
        } else {
            // Fallback when no tick positions have been stored yet
            playerVelocity = class_243.field_1353;
        }

        // Add player momentum onto the item
        class_243 currentItemVelocity = itemEntity.method_18798();
        // Worked example: a sample difference of (0.3, 0.6, -0.2) adds (0.33, 0.25, -0.22). The
        // horizontal parts are scaled by 1.1, while the vertical part is halved to 0.3 and then
        // clamped to 0.25.
        class_243 newVelocity = currentItemVelocity.method_1031(
                playerVelocity.field_1352 * 1.1,
                Math.clamp(playerVelocity.field_1351 * 0.5, -0.25, 0.25),
                playerVelocity.field_1350 * 1.1
        );
        itemEntity.method_18799(newVelocity);
    }
}
