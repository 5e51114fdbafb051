// Stand-in for Minecraft's EnderPearlEntity (class_1684).
package net.minecraft;

public class class_1684 extends class_1676 {
    public class_1684(class_1937 world, double x, double y, double z) {
        super(class_1299.field_6082, world, x, y, z);
    }
}
