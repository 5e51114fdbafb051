// Stand-in for Minecraft's ItemStackParticleEffect (class_2392).
package net.minecraft;

public record class_2392(class_2396<class_2392> method_10295, class_1799 stack) implements class_2394 {
}
