// Plain stand-in for Minecraft's FluidState: a fluid plus its property values (level, falling).
package net.minecraft.world.level.material;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateHolder;
import net.minecraft.world.level.block.state.properties.Property;

public final class FluidState extends StateHolder<Fluid, FluidState> {
    public FluidState(Fluid owner, Map<Property<?>, Comparable<?>> values) {
        super(owner, values);
    }

    public Fluid getType() {
        return owner;
    }

    public boolean is(Fluid fluid) {
        return owner == fluid;
    }

    public boolean isSource() {
        return owner.m_7444_(this);
    }

    public boolean isEmpty() {
        return owner.isEmpty();
    }

    public int getAmount() {
        return owner.m_7430_(this);
    }

    public BlockState createLegacyBlock() {
        return owner.m_5804_(this);
    }

    public void tick(Level level, BlockPos pos) {
        owner.tick(level, pos, this);
    }
}
