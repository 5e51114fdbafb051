// Stand-in for Minecraft's Registries (class_7923): the static registries the mod registers into.
package net.minecraft;

public class class_7923 {
    public static final class_2378<class_1792> field_41178 = create("item");
    public static final class_2378<class_2396<?>> field_41180 = create("particle_type");
    public static final class_2378<class_3414> field_41172 = create("sound_event");
    public static final class_2378<class_1865<?>> field_41189 = create("recipe_serializer");
    public static final class_2378<class_9331<?>> field_49658 = create("data_component_type");

    private static <T> class_2378<T> create(String path) {
        return new class_2378<>(class_5321.method_29180(class_2960.method_60655("minecraft", path)), null);
    }
}
