// Plain stand-in for Minecraft's RandomSource: a seeded random source backed by java.util.Random.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource create() { return new Impl(new Random().nextLong()); }

    static RandomSource create(long seed) { return new Impl(seed); }

    void setSeed(long seed);
    int nextInt();
    /** nextInt */
    int m_188503_(int bound);
    /** nextLong */
    long m_188505_();
    boolean nextBoolean();
    /** nextFloat */
    float m_188501_();
    /** nextDouble */
    double m_188500_();
    /** nextGaussian */
    double m_188583_();

    default float nextFloat() { return m_188501_(); }

    final class Impl implements RandomSource {
        private final Random random;

        Impl(long seed) { random = new Random(seed); }

        @Override public void setSeed(long seed) { random.setSeed(seed); }
        @Override public int nextInt() { return random.nextInt(); }
        @Override public int m_188503_(int bound) { return random.nextInt(bound); }
        @Override public long m_188505_() { return random.nextLong(); }
        @Override public boolean nextBoolean() { return random.nextBoolean(); }
        @Override public float m_188501_() { return random.nextFloat(); }
        @Override public double m_188500_() { return random.nextDouble(); }
        @Override public double m_188583_() { return random.nextGaussian(); }
    }
}
