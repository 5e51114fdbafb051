// Stand-in for Minecraft's Blocks (class_2246): AIR, STONE, GLASS, BELL, COMPARATOR, under their game ids.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = new class_2248("air", false);
    public static final class_2248 field_10340 = new class_2248("stone", true);
    public static final class_2248 field_10033 = new class_2248("glass", true);
    public static final class_3709 field_16332 = new class_3709("bell");
    public static final class_2286 field_10377 = new class_2286("comparator");
}
