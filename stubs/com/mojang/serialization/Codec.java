// Stand-in for DataFixerUpper's Codec: converts a value to and from the plain values Gson reads JSON into.
package com.mojang.serialization;

import java.util.Map;
import java.util.function.Function;

public interface Codec<A> {
    Codec<Double> DOUBLE = of(v -> ((Number) v).doubleValue());
    Codec<Float> FLOAT = of(v -> ((Number) v).floatValue());
    Codec<Integer> INT = of(v -> ((Number) v).intValue());
    Codec<Boolean> BOOL = of(v -> (Boolean) v);

    A decode(Object value);

    Object encode(A value);

    private static <A> Codec<A> of(Function<Object, A> decoder) {
        return new Codec<>() {
            @Override
            public A decode(Object value) {
                return decoder.apply(value);
            }

            @Override
            public Object encode(A value) {
                return value;
            }
        };
    }

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>() {
            @Override
            public A decode(Map<String, Object> map) {
                // A missing key throws here; DataFixerUpper's field codec reports it as an error
                // DataResult instead.
                if (!map.containsKey(name)) throw new IllegalArgumentException("No key " + name);
                return Codec.this.decode(map.get(name));
            }

            @Override
            public void encode(A value, Map<String, Object> map) {
                map.put(name, Codec.this.encode(value));
            }
        };
    }
}
