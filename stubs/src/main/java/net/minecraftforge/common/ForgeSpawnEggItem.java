// Plain stand-in for Forge's ForgeSpawnEggItem: a spawn egg whose entity type is resolved lazily from a supplier.
package net.minecraftforge.common;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.SpawnEggItem;

public class ForgeSpawnEggItem extends SpawnEggItem {
    private final Supplier<? extends EntityType<? extends Mob>> typeSupplier;

    public ForgeSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor, Properties props) {
        super(null, backgroundColor, highlightColor, props);
        this.typeSupplier = type;
    }

    /**
     * The tag is ignored; Forge's first uses an entity id stored in it.
     */
    @Override
    public EntityType<?> getType(@Nullable CompoundTag tag) { return typeSupplier.get(); }
}
