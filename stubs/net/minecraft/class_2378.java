// Stand-in for Minecraft's Registry (class_2378): entries by id, and for data-driven registries a
// loader that reads an entry from the data files on the classpath.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public class class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Function<class_2960, T> loader;
    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    public class_2378(class_5321<? extends class_2378<T>> key, Function<class_2960, T> loader) {
        this.key = key;
        this.loader = loader;
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        if (registry.entries.putIfAbsent(id, entry) != null) throw new IllegalStateException("Duplicate id " + id);
        return entry;
    }

    /**
     * Unlike the game's registry, a missing id is loaded through the loader and cached; a null
     * result is returned but not stored.
     */
    public T method_10223(class_2960 id) {
        return entries.computeIfAbsent(id, i -> loader == null ? null : loader.apply(i));
    }

    public class_2960 method_10221(T entry) {
        return entries.entrySet().stream().filter(e -> e.getValue() == entry).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    public class_6880.class_6883<T> method_40290(class_5321<T> entryKey) {
        T value = method_10223(entryKey.method_29177());
        if (value == null) throw new IllegalStateException("Missing key in " + key.method_29177() + ": " + entryKey.method_29177());
        return new class_6880.class_6883<>(entryKey, value);
    }
}
