// Stand-in for Minecraft's DamageSource (class_1282): a damage type and the entity credited with it.
package net.minecraft;

public class class_1282 {
    private final class_6880<class_8110> type;
    private final class_1297 attacker;

    public class_1282(class_6880<class_8110> type, class_1297 attacker) {
        this.type = type;
        this.attacker = attacker;
    }

    public class_1297 method_5529() {
        return attacker;
    }

    public boolean method_49708(class_5321<class_8110> key) {
        return type instanceof class_6880.class_6883<class_8110> ref && ref.key().equals(key);
    }
}
