/*
 * Base class for the mod's tests, with helpers that act in the world and read what the world
 * recorded. Tests place blocks, spawn entities, aim, use the held item and run server ticks
 * through these helpers. They then filter world.particles and world.sounds by type. Both lists
 * keep growing for the whole test, so a count taken after several actions includes everything
 * since newWorld.
 */
package org.brinevia.revolver;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.Knot;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.server.MinecraftServer;

import org.brinevia.revolver.item.ModItems;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/**
 * Boots the mod once, as the game does, and gives each test a new server whose world holds a
 * player at (0.5, 0, 0.5) holding the revolver and looking along +z.
 */
abstract class ModTest {
    static final class_1268 MAIN = class_1268.field_5808;
    MinecraftServer server;
    class_3218 world;
    class_3222 player;

    @BeforeAll
    static void boot() {
        // JUnit runs this static method before each test class that extends ModTest, not before
        // each test.
        Knot.launch(EnvType.CLIENT);
    }

    @BeforeEach
    void newWorld() {
        server = new MinecraftServer();
        world = server.method_30002();
        player = new class_3222(world);
        player.method_5814(0.5, 0, 0.5);
        server.method_3760().method_14570(player);
        player.method_6122(MAIN, new class_1799(ModItems.REVOLVER));
        // Aims at a point straight ahead along +z, at the fixed height 1.62.
        aim(new class_243(0.5, 1.62, 20));
    }

    /**
     * Each component gets a tolerance of 1e-6, so rounding in trigonometry or normalising does not
     * fail a test.
     */
    static void assertVec(double x, double y, double z, class_243 actual) {
        org.junit.jupiter.api.Assertions.assertEquals(x, actual.field_1352, 1e-6);
        org.junit.jupiter.api.Assertions.assertEquals(y, actual.field_1351, 1e-6);
        org.junit.jupiter.api.Assertions.assertEquals(z, actual.field_1350, 1e-6);
    }

    /** A private static field, as the mod keeps it from tick to tick. */
    static Object staticField(Class<?> owner, String name) throws ReflectiveOperationException {
        // getDeclaredField finds only fields declared on owner itself; setAccessible lets a
        // private field be read, and get(null) works only for a static field.
        java.lang.reflect.Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    void block(int x, int y, int z, class_2248 block) {
        world.method_8501(new class_2338(x, y, z), block.method_9564());
    }

    <E extends class_1297> E spawn(E entity) {
        world.method_8649(entity);
        return entity;
    }

    class_1309 pig(double x, double y, double z) {
        class_1309 pig = spawn(new class_1309(class_1299.field_6093, world));
        pig.method_5814(x, y, z);
        return pig;
    }

    void aim(class_243 target) {
        // d is the unit direction from the player toward target.
        class_243 d = target.method_1020(player.method_33571()).method_1029();
        // Yaw is atan2(-x, z) in degrees. d = (0,0,1) gives 0, and d = (1,0,0) gives atan2(-1,0) =
        // -90.
        player.method_36456((float) Math.toDegrees(Math.atan2(-d.field_1352, d.field_1350)));
        // Pitch is the negated asin(y), so an upward d gives a negative pitch; d = (0,0.5,0.866)
        // gives -30.
        player.method_36457((float) -Math.toDegrees(Math.asin(d.field_1351)));
    }

    void use() {
        // Calls use on whatever item is in the main hand when it runs, and never releases it;
        // press() adds the release.
        player.method_5998(MAIN).method_7909().method_7836(world, player, MAIN);
    }

    /** A press and release of use. */
    void press() {
        use();
        // The release comes straight after the use, with no tick in between.
        player.method_6075();
    }

    void tick(int ticks) {
        // One server tick per count; any particles and sounds those ticks make are added to the
        // world's lists.
        for (int i = 0; i < ticks; i++) server.method_3748(() -> true);
    }

    @SuppressWarnings("unchecked")
    <T extends class_2394> List<T> effects(class_2396<T> type) {
        // The cast is sound only because the filter lets through nothing but effects of the given
        // type.
        return world.particles.stream().map(p -> p.effect()).filter(e -> e.method_10295() == type).map(e -> (T) e).toList();
    }

    List<class_3218.SpawnedParticles> spawned(class_2396<?> type) {
        // Keeps the whole record, so callers can read a particle's position as well as its effect.
        return world.particles.stream().filter(p -> p.effect().method_10295() == type).toList();
    }

    List<class_1937.PlayedSound> sounds(class_3414 sound) {
        return world.sounds.stream().filter(s -> s.sound() == sound).toList();
    }
}
