// Plain stand-in for Minecraft's DifficultyInstance: the local difficulty from the base difficulty, time and moon.
package net.minecraft.world;

import net.minecraft.util.Mth;

public class DifficultyInstance {
    private final Difficulty base;
    private final float effective;

    public DifficultyInstance(Difficulty base, long levelTime, long chunkInhabitedTime, float moonBrightness) {
        this.base = base;
        this.effective = compute(base, levelTime, chunkInhabitedTime, moonBrightness);
    }

    private static float compute(Difficulty d, long levelTime, long inhabited, float moon) {
        if (d == Difficulty.PEACEFUL) return 0.0F;
        float age = Mth.m_14036_((levelTime - 72000.0F) / 1440000.0F, 0.0F, 1.0F) * 0.25F;
        float local = Mth.m_14036_(inhabited / 3600000.0F, 0.0F, 1.0F) * (d == Difficulty.HARD ? 1.0F : 0.75F);
        local += Mth.m_14036_(moon * 0.25F, 0.0F, age);
        if (d == Difficulty.EASY) local *= 0.5F;
        return d.getId() * (0.75F + age + local);
    }

    /** getDifficulty */
    public Difficulty m_19048_() { return base; }

    /** getSpecialMultiplier: 0 below 2.0, 1 above 4.0 */
    public float getSpecialMultiplier() {
        return effective < 2.0F ? 0.0F : effective > 4.0F ? 1.0F : (effective - 2.0F) / 2.0F;
    }
}
