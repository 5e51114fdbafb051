// Stand-in for AcornLib's ModelVaryingItem: an item whose model depends on the stack.
package net.acoyt.acornlib.api.item;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_811;

public interface ModelVaryingItem {
    List<class_2960> getModelsToLoad();

    class_2960 getModel(class_811 mode, class_1799 stack, class_1309 entity);
}
