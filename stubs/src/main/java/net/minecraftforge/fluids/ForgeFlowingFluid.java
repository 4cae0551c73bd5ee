// Plain stand-in for Forge's ForgeFlowingFluid: a flowing fluid wired from Properties (type, source, flowing, bucket, block).
package net.minecraftforge.fluids;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

public abstract class ForgeFlowingFluid extends FlowingFluid {
    private final Properties properties;

    protected ForgeFlowingFluid(Properties properties) { this.properties = properties; }

    /** getFlowing */
    @Override
    public Fluid m_5615_() { return properties.flowing.get(); }

    /** getSource */
    @Override
    public Fluid m_5613_() { return properties.source.get(); }

    /** getBucket: air when the fluid has none. */
    @Override
    public Item m_6859_() { return properties.bucket == null ? Items.f_41852_ : properties.bucket.get(); }

    /** createLegacyBlock: the liquid block at this fluid's level, or air. */
    @Override
    protected BlockState m_5804_(FluidState state) {
        LiquidBlock block = getBlock();
        return block == null ? Blocks.f_50016_.m_49966_() : block.m_49966_().m_61124_(LiquidBlock.f_54688_, m_76092_(state));
    }

    /** The liquid block placed for this fluid, or null. */
    @Nullable
    public LiquidBlock getBlock() { return properties.block == null ? null : properties.block.get(); }

    /** getSlopeFindDistance */
    @Override
    protected int m_6713_(LevelReader level) { return properties.slopeFindDistance; }

    /** getDropOff */
    @Override
    protected int m_6719_(LevelReader level) { return properties.levelDecreasePerBlock; }

    /** getTickDelay */
    @Override
    public int m_6718_(LevelReader level) { return properties.tickRate; }

    /** getExplosionResistance */
    @Override
    protected float m_6752_() { return properties.explosionResistance; }

    /** isSame: source and flowing forms count as one fluid. */
    @Override
    public boolean m_6212_(Fluid fluid) { return fluid == m_5613_() || fluid == m_5615_(); }

    public static class Properties {
        /**
         * Forge's ForgeFlowingFluid returns this supplier's value from getFluidType; this stub
         * stores it and never reads it.
         */
        private final Supplier<? extends FluidType> fluidType;
        private final Supplier<? extends Fluid> source;
        private final Supplier<? extends Fluid> flowing;
        private Supplier<? extends Item> bucket;
        private Supplier<? extends LiquidBlock> block;
        private int slopeFindDistance = 4;
        private int levelDecreasePerBlock = 1;
        private int tickRate = 5;
        private float explosionResistance = 1;

        public Properties(Supplier<? extends FluidType> fluidType, Supplier<? extends Fluid> source, Supplier<? extends Fluid> flowing) {
            this.fluidType = fluidType;
            this.source = source;
            this.flowing = flowing;
        }

        public Properties bucket(Supplier<? extends Item> bucket) { this.bucket = bucket; return this; }
        public Properties block(Supplier<? extends LiquidBlock> block) { this.block = block; return this; }
        public Properties slopeFindDistance(int slopeFindDistance) { this.slopeFindDistance = slopeFindDistance; return this; }
        public Properties levelDecreasePerBlock(int levelDecreasePerBlock) { this.levelDecreasePerBlock = levelDecreasePerBlock; return this; }
        public Properties tickRate(int tickRate) { this.tickRate = tickRate; return this; }
        public Properties explosionResistance(float explosionResistance) { this.explosionResistance = explosionResistance; return this; }
    }
}
