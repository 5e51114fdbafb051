// Stand-in for Minecraft's CraftingRecipeCategory (class_7710); its constants keep their plain names.
package net.minecraft;

import java.util.Locale;

public enum class_7710 implements class_3542 {
    BUILDING, REDSTONE, EQUIPMENT, MISC;

    public static final class_3542.class_7292<class_7710> field_40252 = class_3542.method_28140(class_7710::values);

    @Override
    public String method_15434() {
        return name().toLowerCase(Locale.ROOT);
    }
}
