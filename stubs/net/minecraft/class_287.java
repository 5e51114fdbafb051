// Stand-in for Minecraft's BufferBuilder (class_287): the renderer is not rebuilt; this one keeps each
// vertex's position and colour so a frame can be counted and checked.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_287 implements class_4588 {
    public record Vertex(float x, float y, float z, int[] rgba) {
    }

    public final List<Vertex> vertices = new ArrayList<>();

    @Override
    public class_4588 method_22912(float x, float y, float z) {
        vertices.add(new Vertex(x, y, z, new int[4]));
        return this;
    }

    @Override
    public class_4588 method_1336(int red, int green, int blue, int alpha) {
        int[] rgba = vertices.get(vertices.size() - 1).rgba();
        rgba[0] = red;
        rgba[1] = green;
        rgba[2] = blue;
        rgba[3] = alpha;
        return this;
    }

    /**
     * UV, light and normal are dropped; the game's builder stores them.
     */
    @Override public class_4588 method_22913(float u, float v) { return this; }
    @Override public class_4588 method_60803(int light) { return this; }
    @Override public class_4588 method_22914(float x, float y, float z) { return this; }
}
