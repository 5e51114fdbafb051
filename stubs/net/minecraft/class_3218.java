// Stand-in for Minecraft's ServerWorld (class_3218): ticks its entities, and keeps the particles sent,
// the neighbour updates and the block ticks scheduled in lists that tests and the example read.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

public class class_3218 extends class_1937 {
    public record SpawnedParticles(class_2394 effect, class_243 pos, int count, double speed) {
    }

    public final List<SpawnedParticles> particles = new ArrayList<>();
    public final List<class_2338> neighborUpdates = new ArrayList<>();
    public final List<class_2338> scheduledTicks = new ArrayList<>();
    public class_3218() {
        super(false);
    }

    public void method_18765(BooleanSupplier shouldKeepTicking) {
        time++;
        for (class_1297 entity : List.copyOf(entities)) {
            if (!entity.method_31481()) entity.method_5773();
        }
    }

    public int method_14199(class_2394 effect, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new SpawnedParticles(effect, new class_243(x, y, z), count, speed));
        // The game returns how many players got the packet; here it is the particle count, and no
        // player is needed.
        return count;
    }

    public <T extends class_2394> boolean method_14166(class_3222 viewer, T effect, boolean force, double x, double y, double z,
                                                        int count, double dx, double dy, double dz, double speed) {
        // The viewer, distance and force flag are ignored, so this always records and returns
        // true, unlike the game.
        method_14199(effect, x, y, z, count, dx, dy, dz, speed);
        return true;
    }

    public <T extends class_1297> List<? extends T> method_18198(class_5575<class_1297, T> filter, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            T match = filter.method_31796(entity);
            if (match != null && predicate.test(match)) found.add(match);
        }
        return found;
    }

    public Iterable<class_1297> method_27909() {
        return List.copyOf(entities);
    }

    public List<class_3222> method_18456() {
        return entities.stream().filter(e -> e instanceof class_3222).map(e -> (class_3222) e).toList();
    }

    public void method_8452(class_2338 pos, class_2248 block) {
        neighborUpdates.add(pos);
    }

    public void method_39279(class_2338 pos, class_2248 block, int delay) {
        scheduledTicks.add(pos);
    }
}
