// Stand-in for DataFixerUpper's MapCodec: converts a value to and from fields of a map.
package com.mojang.serialization;

import java.util.Map;
import java.util.function.Function;

import com.mojang.serialization.codecs.RecordCodecBuilder;

public abstract class MapCodec<A> {
    /**
     * Returns the value itself from a plain map; DataFixerUpper's version returns a DataResult
     * through DynamicOps.
     */
    public abstract A decode(Map<String, Object> map);

    public abstract void encode(A value, Map<String, Object> map);

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return new MapCodec<>() {
            @Override
            public S decode(Map<String, Object> map) {
                return to.apply(MapCodec.this.decode(map));
            }

            @Override
            public void encode(S value, Map<String, Object> map) {
                MapCodec.this.encode(from.apply(value), map);
            }
        };
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }
}
