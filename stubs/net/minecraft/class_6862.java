// Stand-in for Minecraft's TagKey (class_6862): membership comes from data/<ns>/tags/<registry>/<path>.json.
package net.minecraft;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public record class_6862<T>(class_5321<? extends class_2378<T>> registry, class_2960 id) {
    private static final Map<class_6862<?>, Set<class_2960>> LOADED = new ConcurrentHashMap<>();

    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        return new class_6862<>(registry, id);
    }

    boolean contains(class_2960 entry) {
        return LOADED.computeIfAbsent(this, tag -> {
            Set<class_2960> values = new HashSet<>();
            JsonObject json = class_3300.method_14486("tags/" + registry.method_29177().method_12832(), id);
            if (json != null) {
                // Each value is read as a plain id; Minecraft's tag files also allow #tag
                // references and id/required objects.
                for (JsonElement value : json.getAsJsonArray("values")) values.add(class_2960.method_60654(value.getAsString()));
            }
            return values;
        }).contains(entry);
    }
}
