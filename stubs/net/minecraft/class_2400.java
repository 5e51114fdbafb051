// Stand-in for Minecraft's SimpleParticleType (class_2400): a type that is its own effect.
package net.minecraft;

public class class_2400 extends class_2396<class_2400> implements class_2394 {
    public class_2400() {
        // With a null codec, method_29138 gives null here; the game's returns a unit codec of this
        // type.
        super(null, null);
    }

    @Override
    public class_2400 method_10295() {
        return this;
    }

    @Override
    public class_9139<? super class_9129, class_2400> method_56179() {
        return new class_9139<class_9129, class_2400>() {
            @Override
            public class_2400 decode(class_9129 buf) {
                return class_2400.this;
            }

            @Override
            public void encode(class_9129 buf, class_2400 value) {
            }
        };
    }
}
