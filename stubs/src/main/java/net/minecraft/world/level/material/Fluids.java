// Plain stand-in for Minecraft's Fluids: the vanilla fluids referenced here (only the empty fluid).
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Fluids {
    public static final Fluid EMPTY = register("empty", new EmptyFluid());

    private static Fluid register(String name, Fluid fluid) {
        ForgeRegistries.FLUIDS.register(new ResourceLocation("minecraft", name), fluid);
        return fluid;
    }
}
