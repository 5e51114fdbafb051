/*
 * Runs the mod end to end in one process, server half first and client half second. The server
 * half drives items only through their use call (method_7836), the release call method_6075 and
 * server ticks. The world keeps lists of the particles and sounds it was asked to spawn or play,
 * and main reads those lists back to print its counts. The client half turns each particle record
 * into client particles through the factory registry, ticks each one once and renders them all
 * into one vertex buffer. The helpers keep no state, and aim runs before each use so the player
 * faces the target when use happens.
 */
package org.brinevia.revolver.example;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.loader.Knot;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_287;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3709;
import net.minecraft.class_4184;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.brinevia.revolver.item.ModItems;

/**
 * The start: does the game's part. It boots the mod, fires the revolver at a bell and at a pig,
 * holds the laser pointer for a few ticks, prints what the world recorded, then makes the client's
 * particles from those records and renders one frame.
 */
public class Example {
    public static void main(String[] args) {
        Knot.launch(EnvType.CLIENT);

        MinecraftServer server = new MinecraftServer();
        // Blocks are placed by their integer corner: the one at (0, 1, 6) fills x 0–1, y 1–2, z
        // 6–7, and the one at (0, 0, 0) lies under the player standing at (0.5, 1, 0.5).
        class_3218 world = server.method_30002();
        set(world, 0, 1, 6, class_2246.field_16332);
        set(world, -3, 1, 0, class_2246.field_10033);
        set(world, -6, 1, 0, class_2246.field_10340);
        set(world, 0, 0, 0, class_2246.field_10340);

        class_1309 pig = new class_1309(class_1299.field_6093, world);
        pig.method_5814(4.5, 1, 5.5);
        world.method_8649(pig);

        class_3222 player = new class_3222(world);
        player.method_5814(0.5, 1, 0.5);
        server.method_3760().method_14570(player);
        player.method_6122(class_1268.field_5808, new class_1799(ModItems.REVOLVER));

        // (0.5, 1.5, 6.5) is the centre of the block placed at (0, 1, 6), so the first shot goes
        // at that block.
        aim(player, new class_243(0.5, 1.5, 6.5));
        press(player);
        // Twenty server ticks separate the two revolver presses, the same wait the tests use
        // between two presses.
        for (int i = 0; i < 20; i++) server.method_3748(() -> true);
        // The aim point is 0.45 above the pig's position vector rather than the position itself.
        aim(player, pig.method_19538().method_1031(0, 0.45, 0));
        press(player);

        player.method_6122(class_1268.field_5808, new class_1799(ModItems.LASER_POINTER));
        aim(player, new class_243(-6, 1.5, 0.5));
        // Unlike press, this starts use without releasing it: the pointer's use handler calls
        // method_6019, and its beam fires on each tick while use is held, so the three ticks below
        // make the beam and method_6075 then ends use.
        player.method_5998(class_1268.field_5808).method_7909().method_7836(world, player, class_1268.field_5808);
        for (int i = 0; i < 3; i++) server.method_3748(() -> true);
        player.method_6075();

        boolean rung = world.sounds.stream().anyMatch(s -> s.sound() == class_3709.RING);
        System.out.println("Bell rung: " + rung);
        // Checking method_6081 for null first makes the line print false, rather than throw, when
        // no damage source is recorded.
        System.out.println("Pig health: " + pig.method_6032() + " (damage credited to the player: "
                + (pig.method_6081() != null && pig.method_6081().method_5529() == player) + ")");
        Map<String, Integer> particles = new TreeMap<>();
        // Counts are summed per particle type id, so two records of one type with counts 15 and 15
        // print as 30; the TreeMap keeps the printout in sorted id order.
        world.particles.forEach(p -> particles.merge(String.valueOf(class_7923.field_41180.method_10221(p.effect().method_10295())), p.count(), Integer::sum));
        System.out.println("Particles by type: " + particles);
        Map<String, Integer> sounds = new TreeMap<>();
        world.sounds.forEach(s -> sounds.merge(s.sound().method_14833().toString(), 1, Integer::sum));
        System.out.println("Sounds: " + sounds);

        class_638 client = new class_638();
        List<class_703> made = new ArrayList<>();
        for (class_3218.SpawnedParticles record : world.particles) {
            // Records whose type has no client factory are skipped, so create is called only for
            // registered types.
            if (!ParticleFactoryRegistry.getInstance().factories.containsKey(record.effect().method_10295())) continue;
            // One client particle is made per unit of count, each at the recorded point with zero
            // velocity.
            for (int i = 0; i < record.count(); i++) {
                class_243 at = record.pos();
                made.add(ParticleFactoryRegistry.getInstance().create(record.effect(), client,
                        at.field_1352, at.field_1351, at.field_1350, 0, 0, 0));
            }
        }
        class_4184 camera = new class_4184();
        camera.method_19322(player.method_33571());
        class_287 buffer = new class_287();
        for (class_703 particle : made) {
            // Each particle gets one tick before rendering, and any particle whose method_3086
            // then returns false is left out of the frame.
            particle.method_3070();
            if (particle.method_3086()) particle.method_3074(buffer, camera, 0.5f);
        }
        // The tests show four vertices per rendered particle and eight for a shockwave.
        System.out.println("Client particles made: " + made.size() + ", vertices in one frame: " + buffer.vertices.size());
    }

    private static void set(class_1937 world, int x, int y, int z, class_2248 block) {
        world.method_8501(new class_2338(x, y, z), block.method_9564());
    }

    /** Turns the player's eyes toward a point. */
    private static void aim(class_1297 player, class_243 target) {
        // Unit direction from the eye point (method_33571) to the target; normalising keeps the y
        // component within −1..1 for the asin below.
        class_243 d = target.method_1020(player.method_33571()).method_1029();
        // A target straight along +z gives atan2(0, 1) = 0°, and one along −x gives atan2(1, 0) =
        // 90°.
        player.method_36456((float) Math.toDegrees(Math.atan2(-d.field_1352, d.field_1350)));
        // The sign is flipped, so a target above the eyes (d.y > 0) gives a negative pitch, down
        // to −90° straight up.
        player.method_36457((float) -Math.toDegrees(Math.asin(d.field_1351)));
    }

    /** One press and release of use, as the client sends them. */
    private static void press(class_3222 player) {
        player.method_5998(class_1268.field_5808).method_7909().method_7836(player.method_37908(), player, class_1268.field_5808);
        // Ending use right after the use call makes this a tap; the laser step in main instead
        // keeps use held across ticks.
        player.method_6075();
    }
}
