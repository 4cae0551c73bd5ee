// Plain stand-in for Forge's ForgeFlowingFluid.
package net.minecraftforge.fluids;

import net.minecraft.world.level.material.FlowingFluid;

public abstract class ForgeFlowingFluid extends FlowingFluid {
}
