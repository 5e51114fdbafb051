// Stand-in for Minecraft's ResourceManager (class_3300): reads the data files on the classpath.
package net.minecraft;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class class_3300 {
    /** data/<namespace>/<folder>/<path>.json as JSON, or null when there is no such file. */
    public static JsonObject method_14486(String folder, class_2960 id) {
        String path = "data/" + id.method_12836() + "/" + folder + "/" + id.method_12832() + ".json";
        // Only the classpath is read; the game reads the loaded data packs.
        try (InputStream in = class_3300.class.getClassLoader().getResourceAsStream(path)) {
            return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
