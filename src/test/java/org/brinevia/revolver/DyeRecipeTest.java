/*
 * Tests the laser pointer dye recipe as the shipped JSON defines it: which 3×3 grids it accepts,
 * the item and colour it crafts, its category, and its round trip through the network codec.
 * shippedRecipe decodes a fresh recipe on each call. grid pads the given items to nine stacks, and
 * crafted returns the dyed colour on the result, the same value LaserPointerItem.getColor reads.
 */
package org.brinevia.revolver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

import net.minecraft.class_1767;
import net.minecraft.class_1769;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1865;
import net.minecraft.class_1935;
import net.minecraft.class_2960;
import net.minecraft.class_7710;
import net.minecraft.class_7923;
import net.minecraft.class_9129;
import net.minecraft.class_9334;
import net.minecraft.class_9694;

import org.brinevia.revolver.item.ModItems;
import org.brinevia.revolver.item.recipe.LaserPointerDyeRecipe;
import org.brinevia.revolver.item.recipe.ModRecipes;
import org.junit.jupiter.api.Test;

class DyeRecipeTest extends ModTest {
    private static final class_1769 RED = new class_1769(class_1767.field_7964, new class_1792.class_1793());
    private static final class_1769 BLUE = new class_1769(class_1767.field_7966, new class_1792.class_1793());

    /** Reads the shipped recipe and decodes it with the serializer its type names, as the game's recipe loader does. */
    @SuppressWarnings("unchecked")
    private static LaserPointerDyeRecipe shippedRecipe() throws Exception {
        // The JSON is read from the classpath, and the reader is closed when the try block ends.
        try (var in = new InputStreamReader(DyeRecipeTest.class.getResourceAsStream("/data/basicallyrevolver/recipe/laser_pointer_dye.json"), StandardCharsets.UTF_8)) {
            Map<String, Object> json = new Gson().fromJson(in, Map.class);
            // The serializer comes from the JSON's type id, so the cast below fails if that id
            // names a serializer that decodes some other recipe class.
            class_1865<?> serializer = class_7923.field_41189.method_10223(class_2960.method_60654((String) json.get("type")));
            return (LaserPointerDyeRecipe) serializer.method_53736().decode(json);
        }
    }

    private static class_9694 grid(class_1935... items) {
        List<class_1799> stacks = new ArrayList<>();
        // Slots past the given items hold class_1799.field_8037. For example, grid(pointer, red,
        // blue) fills slots 0 to 2 and leaves six empty, and any items past the ninth are dropped.
        for (int i = 0; i < 9; i++) stacks.add(i < items.length ? new class_1799(items[i]) : class_1799.field_8037);
        return new class_9694(3, 3, stacks);
    }

    private int crafted(class_1935... items) throws Exception {
        // The second argument to method_8116 is null in every call in this test.
        return shippedRecipe().method_8116(grid(items), null).method_57824(class_9334.field_49644).comp_2384();
    }

    @Test
    void aPointerWithDyesCraftsAPointerInTheBlendedColour() throws Exception {
        LaserPointerDyeRecipe recipe = shippedRecipe();
        assertEquals(class_7710.MISC, recipe.method_45441());
        assertTrue(recipe.method_8115(grid(ModItems.LASER_POINTER, RED, BLUE), world));
        class_1799 out = recipe.method_8116(grid(ModItems.LASER_POINTER, RED, BLUE), null);
        assertTrue(out.method_31574(ModItems.LASER_POINTER));
        // Equal red and blue average to half of each in linear light, and 0.5^(1/2.2) × 255 rounds
        // to 186, which is 0xBA, on both channels.
        assertEquals(0xBA00BA, crafted(ModItems.LASER_POINTER, RED, BLUE));

        class_9129 buf = new class_9129();
        // Encoding into a class_9129 buffer and decoding it again must keep the MISC category.
        ModRecipes.LASER_POINTER_DYE_SERIALIZER.method_56104().encode(buf, recipe);
        assertEquals(class_7710.MISC, ModRecipes.LASER_POINTER_DYE_SERIALIZER.method_56104().decode(buf).method_45441());
    }

    @Test
    void twoPointersAnotherItemOrNoDyeAreRejected() throws Exception {
        LaserPointerDyeRecipe recipe = shippedRecipe();
        // Two pointers, a pointer with an unrelated item, and a pointer alone must all fail to
        // match.
        assertFalse(recipe.method_8115(grid(ModItems.LASER_POINTER, ModItems.LASER_POINTER, RED), world));
        assertFalse(recipe.method_8115(grid(ModItems.LASER_POINTER, RED, class_1802.field_8107), world));
        assertFalse(recipe.method_8115(grid(ModItems.LASER_POINTER), world));
        // Dyes with no pointer craft an empty stack.
        assertTrue(recipe.method_8116(grid(RED, BLUE), null).method_7960());
    }

    /**
     * The pointer sits in slot 1 here, so its place in the grid does not matter, and red appears
     * twice, so it weighs two thirds.
     */
    @Test
    void eachDyeCountsOnceInTheLinearLightAverage() throws Exception {
        // Red twice and blue once: (2/3)^(1/2.2) and (1/3)^(1/2.2) of 255
        assertEquals(0xD4009B, crafted(RED, ModItems.LASER_POINTER, RED, BLUE));
    }
}
