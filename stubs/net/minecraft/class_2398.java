// Stand-in for Minecraft's ParticleTypes (class_2398): ITEM and REVERSE_PORTAL, under their game ids.
package net.minecraft;

public class class_2398 {
    /**
     * Null codecs here, unlike the game's ITEM particle type.
     */
    public static final class_2396<class_2392> field_11218 = class_2378.method_10230(class_7923.field_41180,
            class_2960.method_60655("minecraft", "item"), new class_2396<>(null, null));
    public static final class_2400 field_23190 = class_2378.method_10230(class_7923.field_41180,
            class_2960.method_60655("minecraft", "reverse_portal"), new class_2400());
}
