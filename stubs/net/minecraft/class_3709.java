// Stand-in for Minecraft's BellBlock (class_3709): ringing plays the bell in its world.
package net.minecraft;

public class class_3709 extends class_2248 {
    public static final class_3414 RING = class_3414.method_47908(class_2960.method_60655("minecraft", "block.bell.use"));

    public class_3709(String id) {
        super(id, true);
    }

    /**
     * Always plays and returns true; the game needs a bell block entity.
     */
    public boolean method_33600(class_1937 world, class_2338 pos, class_2350 direction) {
        world.method_43128(null, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, RING, class_3419.field_15245, 2.0f, 1.0f);
        return true;
    }
}
