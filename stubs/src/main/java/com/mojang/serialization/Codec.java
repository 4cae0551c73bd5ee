// Plain stand-in for Mojang's Codec: turns a value into a plain representation (numbers, strings, booleans, lists) and back.
package com.mojang.serialization;

import java.util.function.Function;

public interface Codec<A> {
    Object encode(A value);

    A decode(Object plain);

    /**
     * A wrong plain type throws ClassCastException here; DataFixerUpper codecs report it as an
     * error DataResult instead.
     */
    Codec<Integer> INT = of(v -> v, o -> ((Number) o).intValue());
    Codec<Float> FLOAT = of(v -> v, o -> ((Number) o).floatValue());
    Codec<Double> DOUBLE = of(v -> v, o -> ((Number) o).doubleValue());
    Codec<Boolean> BOOL = of(v -> v, o -> (Boolean) o);
    Codec<String> STRING = of(v -> v, o -> (String) o);

    static <A> Codec<A> of(Function<? super A, ?> encoder, Function<Object, ? extends A> decoder) {
        return new Codec<>() {
            public Object encode(A value) { return encoder.apply(value); }
            public A decode(Object plain) { return decoder.apply(plain); }
        };
    }

    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return of(b -> encode(from.apply(b)), o -> to.apply(decode(o)));
    }

    default MapCodec<A> fieldOf(String name) { return new MapCodec<>(name, this); }
}
