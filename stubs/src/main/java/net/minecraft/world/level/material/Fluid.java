// Plain stand-in for Minecraft's Fluid: a fluid type with its fluid states.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public abstract class Fluid {
    protected final StateDefinition<Fluid, FluidState> stateDefinition;
    private FluidState defaultFluidState;

    protected Fluid() {
        StateDefinition.Builder<Fluid, FluidState> builder = new StateDefinition.Builder<>(this);
        m_7180_(builder);
        this.stateDefinition = builder.create(FluidState::new);
        registerDefaultState(stateDefinition.m_61090_());
    }

    /** createFluidStateDefinition */
    protected void m_7180_(StateDefinition.Builder<Fluid, FluidState> builder) {
    }

    protected final void registerDefaultState(FluidState state) {
        this.defaultFluidState = state;
    }

    public final FluidState defaultFluidState() {
        return defaultFluidState;
    }

    public StateDefinition<Fluid, FluidState> getStateDefinition() {
        return stateDefinition;
    }

    /** isSame */
    public boolean m_6212_(Fluid other) {
        return other == this;
    }

    public boolean isEmpty() {
        return false;
    }

    /** isSource */
    public abstract boolean m_7444_(FluidState state);

    /** getAmount */
    public abstract int m_7430_(FluidState state);

    protected void tick(Level level, BlockPos pos, FluidState state) {
    }

    /** getTickDelay */
    public abstract int m_6718_(LevelReader level);

    /** createLegacyBlock */
    protected abstract BlockState m_5804_(FluidState state);

    /** getBucket */
    public abstract Item m_6859_();

    /** getExplosionResistance */
    protected abstract float m_6752_();
}
