package org.brinevia.revolver.mixin;

import net.minecraft.class_1533;
import net.minecraft.class_243;
import net.minecraft.class_3218;

import org.brinevia.revolver.item.ModItems;
import org.brinevia.revolver.util.LaserPointerRaycast;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1533.class)
public class ItemFrameComparatorMixin {

    /**
     * Replaces the comparator output of an item frame holding a laser pointer.
     *
     * A laser is cast from the frame in the direction given by the frame's rotation, and the
     * hit distance is mapped to a signal strength (0..15, closer = higher, 0 when nothing is
     * hit within 16 blocks).
     */
    @Inject(method = "method_6938", at = @At("HEAD"), cancellable = true)
    private void laserPointerComparatorPower(CallbackInfoReturnable<Integer> cir) {
        class_1533 self = (class_1533) (Object) this;
        if (!self.method_6940().method_31574(ModItems.LASER_POINTER)) return;

        // The beam is only cast on the server; on the client the vanilla value is kept.
        if (!(self.method_37908() instanceof class_3218 world)) return;

        try {
            class_243 facing = class_243.method_24954(self.method_5735().method_10163()).method_1029();

            // Build a basis perpendicular to the facing and rotate the beam by the frame's rotation (45° steps)
            // A frame facing straight up or down would make the cross product with (0, 1, 0) zero,
            // so the Z axis is used for it instead.
            class_243 worldUp = Math.abs(facing.field_1351) > 0.9 ? new class_243(0, 0, -1) : new class_243(0, 1, 0);
            class_243 right = worldUp.method_1036(facing).method_1029();
            class_243 up = facing.method_1036(right).method_1029();

            // Each rotation step of the frame turns the beam by 45°, and the minus sign makes it
            // turn clockwise as seen from in front. Rotation 2, for example, gives −90°, so the
            // beam points along −up.
            double angle = -self.method_6934() * (Math.PI / 4.0);
            class_243 direction = right.method_1021(Math.cos(angle)).method_1019(up.method_1021(Math.sin(angle)));
            // The origin is moved 0.05 along the facing so the ray starts just in front of the
            // frame.
            class_243 origin = self.method_19538().method_1019(facing.method_1021(0.05));

            double hitDistance = LaserPointerRaycast.getHitDistance(world, origin, direction, self);

            double maxDistance = LaserPointerRaycast.ITEM_FRAME_RANGE;
            int signal;
            if (hitDistance >= maxDistance) {
                signal = 0; // Missed
            } else {
                // Example with a hit at 4 blocks: 15 × (1 − 4/16) = 11.25, rounded up to 11.
                // Because of the ceiling, any hit closer than 16 gives at least 1, so 0 always
                // means a miss.
                signal = (int) Math.ceil(15.0 * (1.0 - hitDistance / maxDistance));
            }

            // Setting a return value cancels the vanilla comparator calculation.
            cir.setReturnValue(signal);
        } catch (Exception ignored) {
            // Fail safely: keep vanilla behavior
        }
    }
}
