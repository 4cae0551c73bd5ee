// Plain stand-in for Minecraft's GlassBlock: a plain block of this kind.
package net.minecraft.world.level.block;

public class GlassBlock extends Block {
    public GlassBlock(Properties properties) {
        super(properties);
    }
}
