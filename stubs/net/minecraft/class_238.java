// Stand-in for Minecraft's Box (class_238): an axis-aligned box, with the segment test the raycasts use.
package net.minecraft;

import java.util.Optional;

public class class_238 {
    public final double field_1323, field_1322, field_1321, field_1320, field_1325, field_1324;

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        field_1323 = Math.min(x1, x2);
        field_1322 = Math.min(y1, y2);
        field_1321 = Math.min(z1, z2);
        field_1320 = Math.max(x1, x2);
        field_1325 = Math.max(y1, y2);
        field_1324 = Math.max(z1, z2);
    }

    public static class_238 method_30048(class_243 center, double dx, double dy, double dz) {
        return new class_238(center.field_1352 - dx / 2, center.field_1351 - dy / 2, center.field_1350 - dz / 2,
                center.field_1352 + dx / 2, center.field_1351 + dy / 2, center.field_1350 + dz / 2);
    }

    public class_238 method_1014(double v) {
        return new class_238(field_1323 - v, field_1322 - v, field_1321 - v, field_1320 + v, field_1325 + v, field_1324 + v);
    }

    public boolean method_994(class_238 o) {
        return field_1323 < o.field_1320 && field_1320 > o.field_1323 && field_1322 < o.field_1325
                && field_1325 > o.field_1322 && field_1321 < o.field_1324 && field_1324 > o.field_1321;
    }

    /** Whether the point lies strictly inside. */
    boolean surrounds(class_243 p) {
        return p.field_1352 > field_1323 && p.field_1352 < field_1320 && p.field_1351 > field_1322
                && p.field_1351 < field_1325 && p.field_1350 > field_1321 && p.field_1350 < field_1324;
    }

    /** Where the segment from min to max enters the box; empty when it misses or starts inside. */
    public Optional<class_243> method_992(class_243 min, class_243 max) {
        class_3965 hit = entry(min, max);
        return hit == null ? Optional.empty() : Optional.of(hit.method_17784());
    }

    /** The entry point and the face it crosses, as a block hit; null when the segment misses, starts inside or only reaches the box at its end. */
    class_3965 entry(class_243 from, class_243 to) {
        double[] start = {from.field_1352, from.field_1351, from.field_1350};
        double[] delta = {to.field_1352 - start[0], to.field_1351 - start[1], to.field_1350 - start[2]};
        double[] lo = {field_1323, field_1322, field_1321};
        double[] hi = {field_1320, field_1325, field_1324};
        double enter = Double.NEGATIVE_INFINITY, exit = Double.POSITIVE_INFINITY;
        int axis = -1;
        for (int i = 0; i < 3; i++) {
            if (delta[i] == 0) {
                if (start[i] < lo[i] || start[i] > hi[i]) return null;
                continue;
            }
            double t1 = (lo[i] - start[i]) / delta[i], t2 = (hi[i] - start[i]) / delta[i];
            if (Math.min(t1, t2) > enter) {
                enter = Math.min(t1, t2);
                axis = i;
            }
            exit = Math.min(exit, Math.max(t1, t2));
        }
        if (axis < 0 || enter < 0 || enter >= 1 || enter > exit) return null;
        class_2350 side = face(axis, delta[axis]);
        class_243 pos = from.method_1019(to.method_1020(from).method_1021(enter));
        return new class_3965(pos, side, class_2338.method_49638(pos), false);
    }

    /** The face a ray moving along the given axis (0 x, 1 y, 2 z) crosses to enter a box. */
    static class_2350 face(int axis, double delta) {
        return class_2350.values()[2 * (axis == 0 ? 2 : axis == 1 ? 0 : 1) + (delta > 0 ? 0 : 1)];
    }

    /** The face crossed by a ray along the direction's largest component. */
    static class_2350 face(class_243 d) {
        double x = Math.abs(d.field_1352), y = Math.abs(d.field_1351), z = Math.abs(d.field_1350);
        return x >= y && x >= z ? face(0, d.field_1352) : y >= z ? face(1, d.field_1351) : face(2, d.field_1350);
    }
}
