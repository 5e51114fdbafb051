// Stand-in for Minecraft's SpriteBillboardParticle (class_4003): a billboard textured with a sprite.
package net.minecraft;

public abstract class class_4003 extends class_3940 {
    private class_1058 sprite;

    protected class_4003(class_638 world, double x, double y, double z, double velX, double velY, double velZ) {
        super(world, x, y, z, velX, velY, velZ);
    }

    public void method_18140(class_4002 spriteProvider) {
        this.sprite = spriteProvider.method_18139(field_3840);
    }

    @Override protected float method_18133() { return sprite.method_4594(); }
    @Override protected float method_18134() { return sprite.method_4577(); }
    @Override protected float method_18135() { return sprite.method_4593(); }
    @Override protected float method_18136() { return sprite.method_4575(); }
}
