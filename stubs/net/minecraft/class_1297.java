// Stand-in for Minecraft's Entity (class_1297): position, velocity, rotation, a box from its type's
// size, age, ground, no-clip, removal and NBT.
package net.minecraft;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class class_1297 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final int id = NEXT_ID.incrementAndGet();
    private final UUID uuid = UUID.randomUUID();
    private final class_1299<?> type;
    protected class_1937 world;
    private class_243 pos = class_243.field_1353;
    private class_243 velocity = class_243.field_1353;
    private float yaw, pitch;
    private boolean onGround, removed;
    public int field_6008;
    public int field_6012;
    public float field_6017;
    public boolean field_5960;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    /**
     * Only the age counter advances here; Minecraft's Entity tick also runs its base tick for
     * fire, fluids and portals.
     */
    public void method_5773() {
        field_6012++;
    }

    public int method_5628() { return id; }
    public UUID method_5667() { return uuid; }
    public class_1299<?> method_5864() { return type; }
    public class_1937 method_37908() { return world; }

    public class_243 method_19538() { return pos; }
    public double method_23317() { return pos.field_1352; }
    public double method_23318() { return pos.field_1351; }
    public double method_23321() { return pos.field_1350; }
    public class_2338 method_24515() { return class_2338.method_49638(pos); }

    public void method_5814(double x, double y, double z) {
        pos = new class_243(x, y, z);
    }

    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 velocity) { this.velocity = velocity; }

    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public void method_36457(float pitch) { this.pitch = pitch; }

    public class_243 method_5720() {
        double p = Math.toRadians(pitch), y = Math.toRadians(yaw);
        return new class_243(-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }

    public float method_5751() {
        return type.height * 0.85f;
    }

    public class_243 method_33571() {
        return pos.method_1031(0, method_5751(), 0);
    }

    public class_238 method_5829() {
        double half = type.width / 2.0;
        return new class_238(pos.field_1352 - half, pos.field_1351, pos.field_1350 - half,
                pos.field_1352 + half, pos.field_1351 + type.height, pos.field_1350 + half);
    }

    public boolean method_24828() { return onGround; }
    public void method_24830(boolean onGround) { this.onGround = onGround; }

    public void method_31472() {
        removed = true;
        world.entities.remove(this);
    }

    public boolean method_31481() { return removed; }
    public boolean method_5805() { return !removed; }

    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    /**
     * Only the subclass's own fields reach the NBT here; Minecraft's Entity also writes position,
     * motion, rotation and UUID.
     */
    public class_2487 method_5647(class_2487 nbt) {
        method_5652(nbt);
        return nbt;
    }

    /**
     * Reading likewise restores only the subclass's fields, not position, motion, rotation or UUID
     * as Minecraft's Entity does.
     */
    public void method_5651(class_2487 nbt) {
        method_5749(nbt);
    }

    protected void method_5652(class_2487 nbt) {
    }

    protected void method_5749(class_2487 nbt) {
    }
}
