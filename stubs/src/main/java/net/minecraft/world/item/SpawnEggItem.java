// Plain stand-in for Minecraft's SpawnEggItem: spawns its entity type on the clicked block face.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionResult;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class SpawnEggItem extends Item {
    @Nullable
    private final EntityType<? extends Mob> type;

    public SpawnEggItem(@Nullable EntityType<? extends Mob> type, int backgroundColor, int highlightColor, Properties properties) {
        super(properties);
        this.type = type;
    }

    /**
     * Ignores the tag, so an entity id stored in the stack's EntityTag has no effect, unlike
     * Minecraft.
     */
    public EntityType<?> getType(@Nullable CompoundTag tag) { return type; }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        if (level.f_46443_) return InteractionResult.SUCCESS;
        // Always spawns beside the clicked face, while Minecraft also spawns inside blocks with
        // empty shapes and retypes a clicked spawner.
        BlockPos pos = context.m_8083_().m_121945_(context.m_43719_());
        // Spawned as EntityType.spawn does: placed, finalized as a spawn-egg mob, added.
        Entity entity = getType(context.m_43722_().m_41783_()).m_262496_((ServerLevel) level, pos, MobSpawnType.SPAWN_EGG);
        if (entity == null) return InteractionResult.FAIL;
        if (context.m_43723_() == null || !context.m_43723_().m_150110_().f_35937_) context.m_43722_().m_41774_(1);
        return InteractionResult.CONSUME;
    }
}
