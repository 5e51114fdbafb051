// Stand-in for Minecraft's ItemFrameEntity (class_1533): hung in a block against the wall behind its
// facing, holding a stack at a rotation of 0-7, with a thin 0.75 x 0.75 x 0.0625 box.
package net.minecraft;

public class class_1533 extends class_1297 {
    private final class_2350 facing;
    private class_1799 held = class_1799.field_8037;
    private int rotation;

    public class_1533(class_1299<class_1533> type, class_1937 world, class_2338 pos, class_2350 facing) {
        super(type, world);
        this.facing = facing;
        class_243 out = class_243.method_24954(facing.method_10163());
        class_243 center = new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);
        class_243 at = center.method_1020(out.method_1021(0.46875));
        method_5814(at.field_1352, at.field_1351, at.field_1350);
    }

    public class_2350 method_58149() { return facing; }
    public class_2350 method_5735() { return facing; }

    public class_1799 method_6940() { return held; }
    public void method_6935(class_1799 stack) { held = stack; }

    public int method_6934() { return rotation; }
    public void method_6939(int rotation) { this.rotation = rotation % 8; }

    @Override
    public class_238 method_5829() {
        class_243 p = method_19538();
        double dx = facing.method_10148() == 0 ? 0.375 : 0.03125;
        double dy = facing.method_10164() == 0 ? 0.375 : 0.03125;
        double dz = facing.method_10165() == 0 ? 0.375 : 0.03125;
        return new class_238(p.field_1352 - dx, p.field_1351 - dy, p.field_1350 - dz, p.field_1352 + dx, p.field_1351 + dy, p.field_1350 + dz);
    }
}
