// Stand-in for Minecraft's VoxelShape (class_265): here a block's shape is its whole cell or nothing.
package net.minecraft;

public class class_265 {
    public static final class_265 EMPTY = new class_265(), FULL_CUBE = new class_265();

    public boolean method_1110() {
        return this == EMPTY;
    }
}
