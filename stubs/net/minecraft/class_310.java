// Stand-in for Minecraft's MinecraftClient (class_310): only the target of a mixin.
package net.minecraft;

public class class_310 {
}
