// Stand-in for Minecraft's DynamicRegistryManager (class_5455): its damage_type registry holds what
// data/<ns>/damage_type/*.json on the classpath defines.
package net.minecraft;

import com.google.gson.JsonObject;

public class class_5455 {
    private final class_2378<class_8110> damageTypes = new class_2378<>(class_7924.field_42534, id -> {
        JsonObject json = class_3300.method_14486("damage_type", id);
        // Only message_id and exhaustion are read; Minecraft's damage types also decode scaling
        // and other fields.
        return json == null ? null : new class_8110(json.get("message_id").getAsString(), json.get("exhaustion").getAsFloat());
    });

    @SuppressWarnings("unchecked")
    public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        if (!key.equals(class_7924.field_42534)) throw new IllegalStateException("Missing registry: " + key.method_29177());
        return (class_2378<E>) damageTypes;
    }
}
