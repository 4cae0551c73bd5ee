// Plain stand-in for Minecraft's SandBlock: a sand-like block with a dust colour.
package net.minecraft.world.level.block;

/**
 * Extends Block rather than FallingBlock, as Minecraft's SandBlock does.
 */
public class SandBlock extends Block {
    private final int dustColor;

    public SandBlock(int dustColor, Properties properties) {
        super(properties);
        this.dustColor = dustColor;
    }

}
