// Stand-in for Minecraft's World (class_1937): block states by position, its entities, the block
// raycast, and the sounds played, kept in a list that tests and the example read.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1937 implements class_1922 {
    public record PlayedSound(class_3414 sound, class_243 pos, float volume, float pitch) {
    }

    public final boolean field_9236;
    /**
     * Fixed seed 0, so rolls repeat on every run; Minecraft's world random is not seeded this way.
     */
    public final class_5819 field_9229 = new class_5819(0);
    public final List<PlayedSound> sounds = new ArrayList<>();
    public final List<class_243> explosions = new ArrayList<>();
    final List<class_1297> entities = new ArrayList<>();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final class_5455 registries = new class_5455();
    private final class_8109 damageSources = new class_8109();
    protected long time;

    public class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        return blocks.put(pos, state) != state;
    }

    public boolean method_8649(class_1297 entity) {
        return entities.add(entity);
    }

    public class_1297 method_8469(int id) {
        return entities.stream().filter(e -> e.method_5628() == id).findFirst().orElse(null);
    }

    public List<class_1297> method_8335(class_1297 except, class_238 box) {
        return entities.stream().filter(e -> e != except && e.method_5829().method_994(box)).toList();
    }

    /**
     * The nearest block with a collision shape whose cell the segment enters before its end; a segment
     * whose point a thousandth of the way along lies inside one hits it there. A miss ends at the segment's end.
     */
    @Override
    public class_3965 method_17742(class_3959 context) {
        class_243 start = context.method_17750(), end = context.method_17747();
        class_243 delta = end.method_1020(start), probe = start.method_1019(delta.method_1021(0.001));
        class_3965 nearest = null;
        for (Map.Entry<class_2338, class_2680> block : blocks.entrySet()) {
            class_2338 pos = block.getKey();
            if (block.getValue().method_26220(this, pos).method_1110()) continue;
            // Every block with any collision shape is hit as a full cube whatever the context
            // asks; Minecraft tests the block's collision or outline shape as the context chooses,
            // and can include fluids.
            class_238 cell = new class_238(pos.method_10263(), pos.method_10264(), pos.method_10260(),
                    pos.method_10263() + 1, pos.method_10264() + 1, pos.method_10260() + 1);
            boolean inside = cell.surrounds(probe);
            class_3965 hit = inside ? new class_3965(probe, class_238.face(delta), pos, true) : cell.entry(start, end);
            if (hit != null && (nearest == null || start.method_1025(hit.method_17784()) < start.method_1025(nearest.method_17784()))) {
                nearest = new class_3965(hit.method_17784(), hit.method_17780(), pos, inside);
            }
        }
        if (nearest != null) return nearest;
        return class_3965.method_17778(end, class_238.face(delta), class_2338.method_49638(end));
    }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        // Every call is recorded and the excluded player is ignored; Minecraft sends the sound to
        // nearby players other than that one.
        sounds.add(new PlayedSound(sound, new class_243(x, y, z), volume, pitch));
    }

    public void method_60511(class_1657 except, double x, double y, double z, class_6880<class_3414> sound, class_3419 category, float volume, float pitch) {
        method_43128(except, x, y, z, sound.comp_349(), category, volume, pitch);
    }

    public long method_8510() {
        return time;
    }

    public class_5455 method_30349() {
        return registries;
    }

    public class_8109 method_48963() {
        return damageSources;
    }
}
