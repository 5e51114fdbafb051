// Stand-in for Minecraft's SpecialCraftingRecipe (class_1852), a CraftingRecipe with a category.
package net.minecraft;

public abstract class class_1852 implements class_1860<class_9694> {
    private final class_7710 category;

    public class_1852(class_7710 category) {
        this.category = category;
    }

    public class_7710 method_45441() {
        return category;
    }
}
