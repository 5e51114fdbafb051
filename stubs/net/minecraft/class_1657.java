// Stand-in for Minecraft's PlayerEntity (class_1657): eye height and an item cooldown manager.
package net.minecraft;

public class class_1657 extends class_1309 {
    private final class_1796 cooldowns = new class_1796();

    public class_1657(class_1937 world) {
        super(class_1299.field_6097, world);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        cooldowns.method_7903();
    }

    @Override
    public float method_5751() {
        return 1.62f;
    }

    public class_1796 method_7357() {
        return cooldowns;
    }
}
