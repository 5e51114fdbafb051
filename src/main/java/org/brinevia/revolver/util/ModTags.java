/*
 * Declares the data-defined tags that let chosen blocks and entity types pass laser beams
 * unblocked, as LaserPointerRaycast checks them.
 */
package org.brinevia.revolver.util;

import net.minecraft.class_1299;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public class ModTags {
    /**
     * Checked only for blocks that already count as solid, to let them pass the beam.
     */
    public static final class_6862<class_2248> LASER_PASS_THROUGH_BLOCKS = class_6862.method_40092(
        class_7924.field_41254,
        class_2960.method_60655("basicallyrevolver", "laser_pass_through")
    );

    /**
     * Uses the same identifier as the block tag but in the entity type registry, so the two tags
     * are filled separately.
     */
    public static final class_6862<class_1299<?>> LASER_PASS_THROUGH_ENTITIES = class_6862.method_40092(
        class_7924.field_41266,
        class_2960.method_60655("basicallyrevolver", "laser_pass_through")
    );
}
