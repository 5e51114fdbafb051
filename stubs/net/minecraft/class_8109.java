// Stand-in for Minecraft's DamageSources (class_8109).
package net.minecraft;

public class class_8109 {
    /**
     * A fixed entry, not looked up in the damage_type registry.
     */
    private static final class_6880<class_8110> PLAYER_ATTACK = new class_6880.class_6883<>(
            class_5321.method_29179(class_7924.field_42534, class_2960.method_60655("minecraft", "player_attack")),
            new class_8110("player", 0.1f));

    public class_1282 method_48802(class_1657 attacker) {
        return new class_1282(PLAYER_ATTACK, attacker);
    }
}
