// Plain stand-in for Mojang's RecordCodecBuilder: builds a record codec from named fields; the plain form is a field map.
package com.mojang.serialization.codecs;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) { return builder.apply(new Instance<>()); }

    private void encodeInto(O value, Map<String, Object> out) { out.put(field.name(), field.codec().encode(getter.apply(value))); }

    private Object decodeFrom(Map<?, ?> in) {
        // A missing field throws here; Mojang's record codecs report it as an error DataResult.
        if (!in.containsKey(field.name())) throw new IllegalArgumentException("No field " + field.name());
        return field.codec().decode(in.get(field.name()));
    }

    public static final class Instance<O> {
        /**
         * Only a ten-field group exists here; DataFixerUpper's Instance has overloads for one to
         * sixteen fields.
         */
        public <A, B, C, D, E, F, G, H, I, J> P10<O, A, B, C, D, E, F, G, H, I, J> group(
                RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d,
                RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, F> f, RecordCodecBuilder<O, G> g, RecordCodecBuilder<O, H> h,
                RecordCodecBuilder<O, I> i, RecordCodecBuilder<O, J> j) {
            return new P10<>(List.of(a, b, c, d, e, f, g, h, i, j));
        }
    }

    public interface Function10<A, B, C, D, E, F, G, H, I, J, R> {
        R apply(A a, B b, C c, D d, E e, F f, G g, H h, I i, J j);
    }

    public record P10<O, A, B, C, D, E, F, G, H, I, J>(List<RecordCodecBuilder<O, ?>> fields) {
        @SuppressWarnings("unchecked")
        public Codec<O> apply(Instance<O> instance, Function10<A, B, C, D, E, F, G, H, I, J, O> ctor) {
            return Codec.of(value -> {
                Map<String, Object> out = new LinkedHashMap<>();
                for (RecordCodecBuilder<O, ?> f : fields) f.encodeInto(value, out);
                return out;
            }, plain -> {
                Object[] v = fields.stream().map(f -> f.decodeFrom((Map<?, ?>) plain)).toArray();
                return ctor.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3], (E) v[4], (F) v[5], (G) v[6], (H) v[7], (I) v[8], (J) v[9]);
            });
        }
    }
}
