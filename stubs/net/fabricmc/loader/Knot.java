// Stand-in for Fabric Loader's launcher: reads each fabric.mod.json on the classpath, creates its
// entrypoint classes and calls onInitialize, then, on the client, onInitializeClient.
package net.fabricmc.loader;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;

public final class Knot {
    private static boolean started;

    public static synchronized void launch(EnvType env) {
        if (started) return;
        started = true;
        List<JsonObject> mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(Knot.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (var in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(in).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (JsonObject mod : mods) {
            for (Object entrypoint : entrypoints(mod, "main")) ((ModInitializer) entrypoint).onInitialize();
        }
        if (env == EnvType.CLIENT) {
            for (JsonObject mod : mods) {
                for (Object entrypoint : entrypoints(mod, "client")) ((ClientModInitializer) entrypoint).onInitializeClient();
            }
        }
    }

    private static List<Object> entrypoints(JsonObject mod, String key) {
        List<Object> created = new ArrayList<>();
        // A mod with no entrypoints object fails here, while Fabric Loader treats that object as
        // optional.
        JsonArray names = mod.getAsJsonObject("entrypoints").getAsJsonArray(key);
        if (names == null) return created;
        for (JsonElement name : names) {
            try {
                // Each entry is taken as a plain class name and built by its no-argument
                // constructor; Fabric Loader also accepts Class::member references and objects
                // naming a language adapter.
                created.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create entrypoint " + name, e);
            }
        }
        return created;
    }
}
