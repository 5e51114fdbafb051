// Stand-in for Minecraft's StringIdentifiable (class_3542): an enum saved by its name.
package net.minecraft;

import java.util.Arrays;
import java.util.function.Supplier;

import com.mojang.serialization.Codec;

public interface class_3542 {
    String method_15434();

    static <E extends Enum<E> & class_3542> class_7292<E> method_28140(Supplier<E[]> values) {
        return new class_7292<>(values);
    }

    class class_7292<E extends Enum<E> & class_3542> implements Codec<E> {
        private final Supplier<E[]> values;

        class_7292(Supplier<E[]> values) {
            this.values = values;
        }

        @Override
        public E decode(Object value) {
            // An unknown name throws here; the game's codec reports a decode error instead.
            return Arrays.stream(values.get()).filter(e -> e.method_15434().equals(value)).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("Unknown element name: " + value));
        }

        @Override
        public Object encode(E value) {
            return value.method_15434();
        }
    }
}
