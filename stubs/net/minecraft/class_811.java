// Stand-in for Minecraft's ModelTransformationMode (class_811).
package net.minecraft;

/**
 * Empty here; Minecraft's ModelTransformationMode has GUI, GROUND and more.
 */
public enum class_811 {}
