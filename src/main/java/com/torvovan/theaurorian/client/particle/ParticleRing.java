package com.torvovan.theaurorian.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.torvovan.theaurorian.client.render.ModRenderType;
import com.torvovan.theaurorian.registry.ModParticleTypes;

import java.util.Locale;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * A flat glowing ring that stays where it was spawned. It either faces the camera or lies in the
 * plane given by its yaw and pitch (yaw 0 and pitch 0 face along +Z, so a ring spawned with a
 * mob's heading stands across its path). Its size and alpha change over its life as its
 * {@link EnumRingBehavior} says. The ring's scale is its half-width in pixels (16 to a block).
 */
public class ParticleRing extends TextureSheetParticle {

    /** How a ring's size and alpha evolve from spawn (t = 0) to the end of its life (t = 1). */
    public enum EnumRingBehavior {
        /** Full size all along, fading out. */
        CONSTANT,
        /** Grows from nothing to full size, fading out. */
        GROW,
        /** Shrinks from full size to nothing at full alpha. */
        SHRINK,
        /** Grows to full size at mid-life, then shrinks back, at full alpha. */
        GROW_THEN_SHRINK
    }

    private final float yaw;
    private final float pitch;
    private final float ringScale;
    private final float ringAlpha;
    private final boolean facesCamera;
    private final EnumRingBehavior behavior;

    protected ParticleRing(ClientLevel level, double x, double y, double z, double vx, double vy, double vz, RingData data) {
        super(level, x, y, z);
        this.f_107215_ = vx;
        this.f_107216_ = vy;
        this.f_107217_ = vz;
        this.f_107226_ = 0.0f;
        this.f_172258_ = 1.0f;
        // A duration below 1 is raised to one tick, so lifeProgress never divides by zero.
        this.f_107225_ = Math.max(1, data.duration());
        this.yaw = data.yaw();
        this.pitch = data.pitch();
        // Converts pixels to blocks: scale 8 gives a half-width of 0.5, a ring one block across.
        this.ringScale = data.scale() / 16.0f;
        this.ringAlpha = data.a();
        this.facesCamera = data.facesCamera();
        this.behavior = data.behavior();
        this.m_107253_(data.r(), data.g(), data.b());
        // Every behaviour starts at the full given alpha. render recomputes the alpha every frame.
        this.setAlpha(alphaAt(0.0f));
    }

    private float lifeProgress(float partialTicks) {
        // Clamped because age plus the partial tick can pass the lifetime on the last frame.
        // Lifetime 20, age 10 and partial 0.5 give 0.525.
        return Mth.m_14036_((this.f_107224_ + partialTicks) / this.f_107225_, 0.0f, 1.0f);
    }

    private float alphaAt(float t) {
        return switch (behavior) {
            // This is a linear fade: alpha 0.8 at t = 0.5 gives 0.4.
            case CONSTANT, GROW -> ringAlpha * (1.0f - t);
            case SHRINK, GROW_THEN_SHRINK -> ringAlpha;
        };
    }

    @Override
    public float m_5902_(float partialTicks) {
        float t = lifeProgress(partialTicks);
        return ringScale * switch (behavior) {
            case CONSTANT -> 1.0f;
            case GROW -> t;
            case SHRINK -> 1.0f - t;
            // t·π runs from 0 to π over the life, so the size peaks at mid-life and is back to
            // zero at the end.
            case GROW_THEN_SHRINK -> Mth.m_14031_(t * (float) Math.PI);
        };
    }

    @Override
    public void render(VertexConsumer consumer, Camera camera, float partialTicks) {
        // Alpha is refreshed before either path, so camera-facing rings fade too.
        this.setAlpha(alphaAt(lifeProgress(partialTicks)));
        if (facesCamera) {
            super.render(consumer, camera, partialTicks);
            return;
        }
        Vec3 cam = camera.m_90583_();
        // Vertices are written relative to the camera, so the ring's position is offset by the
        // camera's.
        float px = (float) (Mth.m_14139_(partialTicks, this.f_107209_, this.f_107212_) - cam.f_82479_);
        float py = (float) (Mth.m_14139_(partialTicks, this.f_107210_, this.f_107213_) - cam.f_82480_);
        float pz = (float) (Mth.m_14139_(partialTicks, this.f_107211_, this.f_107214_) - cam.f_82481_);
        // The quad is built in the XY plane (normal +Z) and turned by yaw, then pitch.
        Quaternionf rotation = new Quaternionf().rotateY(yaw).rotateX(pitch);
        float size = m_5902_(partialTicks);
        // Unit corners at ±1 times size make size the half-width, so a size of 1 spans two blocks.
        Vector3f[] corners = {
                new Vector3f(-1.0f, -1.0f, 0.0f), new Vector3f(-1.0f, 1.0f, 0.0f),
                new Vector3f(1.0f, 1.0f, 0.0f), new Vector3f(1.0f, -1.0f, 0.0f)};
        float[] us = {this.getU1(), this.getU1(), this.getU0(), this.getU0()};
        float[] vs = {this.getV1(), this.getV0(), this.getV0(), this.getV1()};
        int light = m_6355_(partialTicks);
        for (int i = 0; i < 4; i++) {
            Vector3f c = corners[i].rotate(rotation).mul(size).add(px, py, pz);
            consumer.vertex(c.x(), c.y(), c.z()).m_7421_(us[i], vs[i])
                    .m_85950_(this.rCol, this.gCol, this.bCol, this.alpha).m_85969_(light).m_5752_();
        }
    }

    @Override
    public int m_6355_(float partialTicks) {
        // Full bright: the ring is light itself.
        return 0xF000F0;
    }

    @Override
    public ParticleRenderType m_7556_() {
        // Culling is off on this sheet, so the flat ring shows from both sides.
        return ModRenderType.PARTICLE_SHEET_TRANSLUCENT_NO_DEPTH;
    }

    /**
     * Everything a ring needs: orientation, lifetime in ticks, colour and alpha, scale (half-width in
     * pixels), whether it faces the camera, and how it evolves.
     */
    public record RingData(float yaw, float pitch, int duration, float r, float g, float b, float a, float scale,
                           boolean facesCamera, EnumRingBehavior behavior) implements ParticleOptions {

        /** Reads the command form {@code yaw pitch duration r g b a scale facesCamera behavior} and the network form. */
        @SuppressWarnings("deprecation")
        public static final ParticleOptions.Deserializer<RingData> DESERIALIZER = new ParticleOptions.Deserializer<>() {
            @Override
            public RingData fromCommand(ParticleType<RingData> type, StringReader reader) throws CommandSyntaxException {
                // Reads eight numbers: yaw, pitch, duration, r, g, b, a, scale. The duration is
                // read as an int. A full command tail looks like "0 0 20 1 1 1 1 8 true grow".
                float[] f = new float[8];
                for (int i = 0; i < f.length; i++) {
                    reader.expect(' ');
                    f[i] = i == 2 ? reader.readInt() : reader.readFloat();
                }
                reader.expect(' ');
                boolean facesCamera = reader.readBoolean();
                reader.expect(' ');
                // The name is upper-cased before lookup, so "grow" and "GROW" both give GROW, and
                // the lowercase form writeToString emits reads back.
                EnumRingBehavior behavior = EnumRingBehavior.valueOf(reader.readString().toUpperCase(Locale.ROOT));
                return new RingData(f[0], f[1], (int) f[2], f[3], f[4], f[5], f[6], f[7], facesCamera, behavior);
            }

            @Override
            public RingData fromNetwork(ParticleType<RingData> type, FriendlyByteBuf buf) {
                // Fields must be read in exactly the order writeToNetwork writes them.
                return new RingData(buf.readFloat(), buf.readFloat(), buf.readInt(), buf.readFloat(), buf.readFloat(),
                        buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readBoolean(),
                        EnumRingBehavior.values()[buf.readInt()]);
            }
        };

        /** Codec of ring data, field by field; the one ring type ({@code type}) carries it. */
        public static Codec<RingData> CODEC(ParticleType<RingData> type) {
            // Behaviour is stored by its constant name, such as "GROW_THEN_SHRINK". valueOf needs
            // that exact case.
            return RecordCodecBuilder.create(codec -> codec.group(
                    Codec.FLOAT.fieldOf("yaw").forGetter(RingData::yaw),
                    Codec.FLOAT.fieldOf("pitch").forGetter(RingData::pitch),
                    Codec.INT.fieldOf("duration").forGetter(RingData::duration),
                    Codec.FLOAT.fieldOf("r").forGetter(RingData::r),
                    Codec.FLOAT.fieldOf("g").forGetter(RingData::g),
                    Codec.FLOAT.fieldOf("b").forGetter(RingData::b),
                    Codec.FLOAT.fieldOf("a").forGetter(RingData::a),
                    Codec.FLOAT.fieldOf("scale").forGetter(RingData::scale),
                    Codec.BOOL.fieldOf("facesCamera").forGetter(RingData::facesCamera),
                    Codec.STRING.xmap(EnumRingBehavior::valueOf, EnumRingBehavior::name).fieldOf("behavior").forGetter(RingData::behavior)
            ).apply(codec, RingData::new));
        }

        @Override
        public ParticleType<RingData> getType() {
            return ModParticleTypes.RING.get();
        }

        @Override
        public void writeToNetwork(FriendlyByteBuf buf) {
            buf.writeFloat(yaw);
            buf.writeFloat(pitch);
            buf.writeInt(duration);
            buf.writeFloat(r);
            buf.writeFloat(g);
            buf.writeFloat(b);
            buf.writeFloat(a);
            buf.writeFloat(scale);
            buf.writeBoolean(facesCamera);
            // Behaviour is sent by ordinal, so reordering the enum constants changes which
            // behaviour the other side reads.
            buf.writeInt(behavior.ordinal());
        }

        @Override
        public String writeToString() {
            // Numbers are written to two decimals, so a yaw of 1.2345 comes out as 1.23.
            return String.format(Locale.ROOT, "%s %.2f %.2f %d %.2f %.2f %.2f %.2f %.2f %b %s",
                    ForgeRegistries.PARTICLE_TYPES.getKey(getType()), yaw, pitch, duration, r, g, b, a, scale,
                    facesCamera, behavior.name().toLowerCase(Locale.ROOT));
        }
    }

    public static class Provider implements ParticleProvider<RingData> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(RingData data, ClientLevel level, double x, double y, double z, double vx, double vy, double vz) {
            ParticleRing particle = new ParticleRing(level, x, y, z, vx, vy, vz, data);
            particle.m_108335_(sprites);
            return particle;
        }
    }
}
