// Plain stand-in for Minecraft's BlockPlaceContext: a UseOnContext resolved to the position a block goes to.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos relativePos;
    private final boolean replaceClicked;

    public BlockPlaceContext(UseOnContext context) {
        super(context.m_43725_(), context.m_43723_(), context.m_43724_(), context.m_43722_(), context.getHitResult());
        this.relativePos = getHitResult().m_82425_().m_121945_(getHitResult().m_82434_());
        // Ignores the held item, while Minecraft passes this context so blocks such as snow layers
        // and slabs can decide.
        this.replaceClicked = m_43725_().m_8055_(getHitResult().m_82425_()).m_247087_();
    }

    @Override
    public BlockPos m_8083_() { return replaceClicked ? super.m_8083_() : relativePos; }

    public boolean canPlace() { return replaceClicked || m_43725_().m_8055_(relativePos).m_247087_(); }
}
