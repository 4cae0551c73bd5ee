/*
 * Provides a helper that tests one random draw against a chance threshold.
 */
package com.torvovan.theaurorian.util;

import net.minecraft.util.RandomSource;

public class ModUtil {

    public static boolean randomChanceOf(RandomSource random, double chance) {
        // Strictly less-than, so a draw exactly equal to chance returns false.
        return random.m_188501_() < chance;
    }
}
