// Stand-in for Minecraft's Recipe (class_1860).
package net.minecraft;

public interface class_1860<T extends class_9695> {
    boolean method_8115(T input, class_1937 world);

    class_1799 method_8116(T input, class_7225.class_7874 lookup);

    boolean method_8113(int width, int height);

    class_1799 method_8110(class_7225.class_7874 lookup);

    /**
     * No getType method is declared here, which Minecraft's Recipe also requires.
     */
    class_1865<?> method_8119();
}
