// Stand-in for Minecraft's Items (class_1802): the vanilla items the mod names.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8107 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8634 = new class_1792(new class_1792.class_1793().method_7889(16));
    public static final class_1792 field_8777 = new class_1792(new class_1792.class_1793());
}
