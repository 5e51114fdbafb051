// Stand-in for Minecraft's SoundEvents (class_3417): the vanilla sounds the mod plays. Each is named
// by its intermediary field, since only its identity matters here; field_14896 and field_14606 are
// registry entries, as in the game.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_14688 = of("field_14688");
    public static final class_3414 field_14750 = of("field_14750");
    public static final class_3414 field_14817 = of("field_14817");
    public static final class_3414 field_14879 = of("field_14879");
    public static final class_3414 field_15034 = of("field_15034");
    public static final class_3414 field_15072 = of("field_15072");
    public static final class_3414 field_15074 = of("field_15074");
    public static final class_3414 field_15081 = of("field_15081");
    public static final class_3414 field_15151 = of("field_15151");
    public static final class_3414 field_15210 = of("field_15210");
    public static final class_3414 field_21074 = of("field_21074");
    public static final class_3414 field_21921 = of("field_21921");
    public static final class_3414 field_26972 = of("field_26972");
    public static final class_3414 field_26979 = of("field_26979");
    public static final class_3414 field_26980 = of("field_26980");
    public static final class_3414 field_28579 = of("field_28579");
    public static final class_3414 field_37347 = of("field_37347");
    public static final class_3414 field_43154 = of("field_43154");
    public static final class_3414 field_46932 = of("field_46932");
    public static final class_3414 field_46940 = of("field_46940");
    public static final class_3414 field_47197 = of("field_47197");
    public static final class_6880<class_3414> field_14896 = entry("field_14896");
    public static final class_6880<class_3414> field_14606 = entry("field_14606");

    private static class_3414 of(String name) {
        return class_3414.method_47908(class_2960.method_60655("minecraft", name));
    }

    private static class_6880<class_3414> entry(String name) {
        // Built with a null key, unlike the game's registry references, which always carry their
        // key.
        return new class_6880.class_6883<>(null, of(name));
    }
}
