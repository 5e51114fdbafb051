// Stand-in for Minecraft's Formatting (class_124): the two the mod uses.
package net.minecraft;

public enum class_124 { field_1080, field_1056 }
