/*
 * Implements a special crafting recipe that recolours a laser pointer by combining it with one or
 * more dyes in the grid. matches accepts a grid holding exactly one laser pointer, at least one
 * dye and no other items. craft copies the laser pointer, averages the dye colours in linear light
 * and writes the result as the stack's dyed colour. The remaining overrides report the grid size,
 * a display result and the serializer registered in ModRecipes.
 */
package org.brinevia.revolver.item.recipe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1767;
import net.minecraft.class_1769;
import net.minecraft.class_1799;
import net.minecraft.class_1852;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_7225;
import net.minecraft.class_7710;
import net.minecraft.class_9282;
import net.minecraft.class_9334;
import net.minecraft.class_9694;

import org.brinevia.revolver.item.LaserPointerItem;
import org.brinevia.revolver.item.ModItems;

public class LaserPointerDyeRecipe extends class_1852 {

    /**
     * Gives 0–255 RGB values for each dye colour; any colour missing from this map is treated as
     * white in craft.
     */
    private static final Map<class_1767, int[]> DYE_COLORS = Map.ofEntries(
            Map.entry(class_1767.field_7952, new int[]{255, 255, 255}),
            Map.entry(class_1767.field_7967, new int[]{180, 180, 180}),
            Map.entry(class_1767.field_7944, new int[]{100, 100, 100}),
            Map.entry(class_1767.field_7963, new int[]{20, 20, 20}),
            Map.entry(class_1767.field_7957, new int[]{140, 80, 30}),
            Map.entry(class_1767.field_7964, new int[]{255, 0, 0}),
            Map.entry(class_1767.field_7946, new int[]{255, 145, 0}),
            Map.entry(class_1767.field_7947, new int[]{255, 255, 0}),
            Map.entry(class_1767.field_7961, new int[]{175, 255, 0}),
            Map.entry(class_1767.field_7942, new int[]{0, 255, 0}),
            Map.entry(class_1767.field_7955, new int[]{0, 255, 255}),
            Map.entry(class_1767.field_7951, new int[]{120, 220, 255}),
            Map.entry(class_1767.field_7966, new int[]{0, 0, 255}),
            Map.entry(class_1767.field_7945, new int[]{160, 30, 255}),
            Map.entry(class_1767.field_7958, new int[]{255, 40, 255}),
            Map.entry(class_1767.field_7954, new int[]{255, 120, 180})
    );

    public LaserPointerDyeRecipe(class_7710 category) {
        super(category);
    }

    /**
     * Every slot is checked and empty ones are skipped. Any item that is neither a laser pointer
     * nor a dye rejects the grid at once.
     */
    public boolean matches(class_9694 input, class_1937 world) {
        boolean hasLaser = false;
        boolean hasDye = false;

        for (int i = 0; i < input.method_59991() * input.method_59992(); i++) {
            class_1799 stack = input.method_59984(i);
            if (!stack.method_7960()) {
                System.out.println("Slot " + i + ": " + stack.method_7909());
                if (stack.method_7909() instanceof LaserPointerItem) {
                    // A second laser pointer rejects the grid, so craft never sees more than one.
                    if (hasLaser) return false;
                    hasLaser = true;
                } else if (stack.method_7909() instanceof class_1769) {
                    hasDye = true;
                } else {
                    System.out.println("Rejected by unknown item: " + stack.method_7909());
                    return false;
                }
            }
        }

        System.out.println("hasLaser=" + hasLaser + " hasDye=" + hasDye);
        return hasLaser && hasDye;
    }

    /**
     * Copying the laser pointer stack keeps its other components, and any colour it already has is
     * overwritten rather than mixed in. Each dye slot counts once whatever its stack size, so two
     * red slots and one blue slot weight red twice.
     */
    public class_1799 craft(class_9694 input, class_7225.class_7874 lookup) {
        class_1799 result = class_1799.field_8037;
        List<class_1769> dyes = new ArrayList<>();

        for (int i = 0; i < input.method_59991() * input.method_59992(); i++) {
            class_1799 stack = input.method_59984(i);
            if (!stack.method_7960()) {
                if (stack.method_7909() instanceof LaserPointerItem) {
                    result = stack.method_7972();
                } else if (stack.method_7909() instanceof class_1769 dye) {
                    dyes.add(dye);
                }
            }
        }

        // Returns an empty stack when the grid has no laser pointer or no dye.
        if (result.method_7960() || dyes.isEmpty()) return class_1799.field_8037;

        // Average the dyes in linear light, then convert back with gamma 2.2
        double totalR = 0, totalG = 0, totalB = 0;
        for (class_1769 dye : dyes) {
            int[] rgb = DYE_COLORS.getOrDefault(dye.method_7802(), new int[]{255, 255, 255});
            totalR += Math.pow(rgb[0] / 255.0, 2.2);
            totalG += Math.pow(rgb[1] / 255.0, 2.2);
            totalB += Math.pow(rgb[2] / 255.0, 2.2);
        }
        int count = dyes.size();
        // Averaging in linear light keeps mixes bright. Red (255,0,0) plus blue (0,0,255) averages
        // to (0.5, 0, 0.5) in linear terms, and 0.5 raised to 1/2.2 is about 0.7297, so each
        // channel becomes 186 and the result is (186, 0, 186). Channels stay within 0–255 because
        // each average lies between 0 and 1.
        int r = (int) Math.round(Math.pow(totalR / count, 1.0 / 2.2) * 255);
        int g = (int) Math.round(Math.pow(totalG / count, 1.0 / 2.2) * 255);
        int b = (int) Math.round(Math.pow(totalB / count, 1.0 / 2.2) * 255);
        // Packs the channels as 0xRRGGBB; in the example above this gives 0xBA00BA.
        int blended = (r << 16) | (g << 8) | b;

        // The second argument makes the colour show in the tooltip.
        result.method_57379(class_9334.field_49644, new class_9282(blended, true));

        return result;
    }

    @Override
    public boolean method_8113(int width, int height) {
        // A laser pointer and a dye need at least two slots.
        return width * height >= 2;
    }

    /**
     * Returns a plain laser pointer without colour, not the stack craft would produce.
     */
    @Override
    public class_1799 method_8110(class_7225.class_7874 lookup) {
        return new class_1799(ModItems.LASER_POINTER);
    }

    @Override
    public class_1865<?> method_8119() {
        return ModRecipes.LASER_POINTER_DYE_SERIALIZER;
    }

    /**
     * Both overrides pass straight through to the public craft and matches methods.
     */
    @Override
    public class_1799 method_8116(class_9694 input, class_7225.class_7874 lookup) {
        return craft(input, lookup);
    }

    @Override
    public boolean method_8115(class_9694 input, class_1937 world) {
        return matches(input, world);
    }
}
