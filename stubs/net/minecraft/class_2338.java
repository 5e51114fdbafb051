// Stand-in for Minecraft's BlockPos (class_2338).
package net.minecraft;

public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    public static class_2338 method_49638(class_2374 pos) {
        return new class_2338((int) Math.floor(pos.method_10216()), (int) Math.floor(pos.method_10214()), (int) Math.floor(pos.method_10215()));
    }

    public class_2338 method_10093(class_2350 direction) {
        class_2382 v = direction.method_10163();
        return new class_2338(method_10263() + v.method_10263(), method_10264() + v.method_10264(), method_10260() + v.method_10260());
    }
}
