/*
 * Registry key of the damage type BounceRaycast uses for bounce shot damage; the type itself is
 * looked up in the world's damage type registry.
 */
package org.brinevia.revolver.util;

import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8110;

public class RevolverDamageTypes {
    public static final class_5321<class_8110> BOUNCE_SHOT = class_5321.method_29179(
        class_7924.field_42534,
        class_2960.method_60655("basicallyrevolver", "bounce_shot")
    );
}
