// Stand-in for Minecraft's LivingEntity (class_1309): health, hands and item use.
package net.minecraft;

public class class_1309 extends class_1297 {
    private float health = 20.0f;
    private class_1282 lastDamageSource;
    private class_1799 mainHand = class_1799.field_8037, offHand = class_1799.field_8037;
    private class_1799 activeItem = class_1799.field_8037;
    private class_1268 activeHand;
    public int field_6235;

    public class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Health drops by the full amount on every call; Minecraft's LivingEntity first checks
        // invulnerability, reduces damage for armor and effects, and limits repeat hits during its
        // hurt cooldown.
        if (!method_5805()) return false;
        health -= amount;
        lastDamageSource = source;
        field_6235 = 10;
        return true;
    }

    public float method_6032() { return health; }
    public class_1282 method_6081() { return lastDamageSource; }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0;
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? mainHand : offHand;
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) mainHand = stack; else offHand = stack;
    }

    public class_1306 method_6068() {
        return class_1306.field_6183;
    }

    public void method_6019(class_1268 hand) {
        if (!method_6115()) {
            activeItem = method_5998(hand);
            activeHand = hand;
        }
    }

    public boolean method_6115() { return !activeItem.method_7960(); }
    public class_1799 method_6030() { return activeItem; }
    public class_1268 method_6058() { return activeHand; }

    public void method_6075() {
        // Remaining use ticks are always given as 0; Minecraft passes the ticks still left of the
        // item's use time.
        if (method_6115()) activeItem.method_7909().method_7840(activeItem, world, this, 0);
        method_6021();
    }

    public void method_6021() {
        activeItem = class_1799.field_8037;
        activeHand = null;
    }
}
