// Stand-in for Fabric API's ParticleFactoryRegistry. It keeps what was registered, and create() does
// the client's part: the effect crosses the network through its type's packet codec, then the
// registered factory makes the particle, its sprites a blank sprite's UVs.
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1058;
import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ParticleFactoryRegistry {
    private static final ParticleFactoryRegistry INSTANCE = new ParticleFactoryRegistry();
    private static final class_1058 BLANK = new class_1058(0.0f, 1.0f, 0.0f, 1.0f);
    public final Map<class_2396<?>, PendingParticleFactory<?>> factories = new LinkedHashMap<>();

    public static ParticleFactoryRegistry getInstance() {
        return INSTANCE;
    }

    public <T extends class_2394> void register(class_2396<T> type, PendingParticleFactory<T> factory) {
        factories.put(type, factory);
    }

    @SuppressWarnings("unchecked")
    public <T extends class_2394> class_703 create(T effect, class_638 world, double x, double y, double z, double velX, double velY, double velZ) {
        class_2396<T> type = (class_2396<T>) effect.method_10295();
        class_9139<? super class_9129, T> codec = type.method_56179();
        class_9129 buf = new class_9129();
        codec.encode(buf, effect);
        T received = codec.decode(buf);
        PendingParticleFactory<T> pending = (PendingParticleFactory<T>) factories.get(type);
        // Every sprite the factory asks for is one blank sprite spanning UVs 0 to 1, unlike the
        // game's atlas sprites.
        class_707<T> factory = pending.create(random -> BLANK);
        return factory.method_3090(received, world, x, y, z, velX, velY, velZ);
    }

    public interface PendingParticleFactory<T extends class_2394> {
        class_707<T> create(FabricSpriteProvider provider);
    }
}
