// Stand-in for Minecraft's DataComponentTypes (class_9334): DYED_COLOR.
package net.minecraft;

public class class_9334 {
    /**
     * No codec or packet codec, unlike Minecraft's DYED_COLOR.
     */
    public static final class_9331<class_9282> field_49644 = class_9331.<class_9282>method_57873().method_57880();
}
