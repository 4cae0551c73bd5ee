// Plain stand-in for Forge's FluidType: the shared physical properties and sounds of a fluid.
package net.minecraftforge.fluids;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.common.SoundAction;

/**
 * Forge's FluidType has getters for density, viscosity, swimming, drowning and sounds; this stub
 * exposes only the description id, so the other Properties values are stored but never read.
 */
public class FluidType {
    private final Properties properties;

    public FluidType(Properties properties) { this.properties = properties; }

    public String getDescriptionId() { return properties.descriptionId; }

    /** The client render extension; a FluidType that is its own extension returns itself. */
    public Object getRenderPropertiesInternal() { return null; }

    public static final class Properties {
        private String descriptionId = "block.minecraft.water";
        private int density = 1000;
        private int viscosity = 1000;
        private boolean canSwim = true;
        private boolean canDrown = true;
        private final Map<SoundAction, SoundEvent> sounds = new HashMap<>();

        public static Properties create() { return new Properties(); }

        public Properties descriptionId(String descriptionId) { this.descriptionId = descriptionId; return this; }
        public Properties density(int density) { this.density = density; return this; }
        public Properties viscosity(int viscosity) { this.viscosity = viscosity; return this; }
        public Properties canSwim(boolean canSwim) { this.canSwim = canSwim; return this; }
        public Properties canDrown(boolean canDrown) { this.canDrown = canDrown; return this; }
        public Properties sound(SoundAction action, SoundEvent sound) { sounds.put(action, sound); return this; }
    }
}
