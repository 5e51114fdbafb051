/*
 * Registers the serializer for the laser pointer dye recipe under
 * basicallyrevolver:laser_pointer_dye when the class is first loaded. In data the recipe holds
 * only its crafting category. Over the network the category is sent as its ordinal, and both
 * directions rebuild the recipe from that category alone.
 */
package org.brinevia.revolver.item.recipe;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1852;
import net.minecraft.class_1865;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7710;
import net.minecraft.class_7923;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public class ModRecipes {
    public static final class_1865<LaserPointerDyeRecipe> LASER_POINTER_DYE_SERIALIZER = class_2378.method_10230(
            class_7923.field_41189,
            class_2960.method_60655("basicallyrevolver", "laser_pointer_dye"),
            new class_1865<LaserPointerDyeRecipe>() {
                // The data form has a single category field, mapped to the recipe through its
                // constructor and read back through method_45441.
                final MapCodec<LaserPointerDyeRecipe> CODEC = class_7710.field_40252
                        .fieldOf("category")
                        .xmap(LaserPointerDyeRecipe::new, class_1852::method_45441);

                // The category travels as its ordinal
                final class_9139<class_9129, LaserPointerDyeRecipe> PACKET_CODEC =
                        class_9135.field_48550.<class_9129>method_56430().method_56432(
                                i -> new LaserPointerDyeRecipe(class_7710.values()[i]),
                                r -> r.method_45441().ordinal()
                        );

                @Override
                public MapCodec<LaserPointerDyeRecipe> method_53736() {
                    return CODEC;
                }

                @Override
                public class_9139<class_9129, LaserPointerDyeRecipe> method_56104() {
                    return PACKET_CODEC;
                }
            }
    );

    /**
     * The body is empty, but calling it loads the class and so runs the static registration above.
     */
    public static void initialize() {}
}
