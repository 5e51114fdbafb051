// Stand-in for Minecraft's MinecraftServer: one world and a player list; a tick ticks the world, then
// fires Fabric's END_SERVER_TICK.
package net.minecraft.server;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

public class MinecraftServer {
    private final class_3218 overworld = new class_3218();
    private final class_3324 playerManager = new class_3324(this);

    public class_3218 method_30002() {
        return overworld;
    }

    public Iterable<class_3218> method_3738() {
        return List.of(overworld);
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public void method_3748(BooleanSupplier shouldKeepTicking) {
        // Fabric's START_SERVER_TICK, fired before the worlds tick, never fires here.
        for (class_3218 world : method_3738()) world.method_18765(shouldKeepTicking);
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
