// Plain stand-in for Minecraft's EntityType: factory, category and size of one kind of entity.
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = Builder.<Player>m_20704_(null, MobCategory.MISC).m_20698_().m_20699_(0.6F, 1.8F).m_20712_("player");
    public static final EntityType<Arrow> ARROW = Builder.<Arrow>m_20704_(Arrow::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("arrow");
    public static final EntityType<ItemEntity> ITEM = Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("item");

    static {
        DefaultAttributes.put(PLAYER, Player.createAttributes().build());
    }
    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width, height;
    private final boolean fireImmune;
    private final String name;
    private int trackingRange = 5;

    public EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, boolean fireImmune, String name) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
        this.fireImmune = fireImmune;
        this.name = name;
    }

    /** clientTrackingRange, in chunks */
    public int clientTrackingRange() { return trackingRange; }

    /** spawn: create, place at the block's centre with a random yaw, finalizeSpawn (mobs), add to the level */
    @Nullable
    public T m_262496_(ServerLevel level, BlockPos pos, MobSpawnType reason) {
        T entity = m_20615_(level);
        if (entity == null) return null;
        entity.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, level.f_46441_.m_188501_() * 360.0F, 0.0F);
        if (entity instanceof Mob mob) mob.m_6518_(level, level.m_6436_(pos), reason, null, null);
        return level.m_7967_(entity) ? entity : null;
    }

    /** create */
    @Nullable
    public T m_20615_(Level level) { return factory == null ? null : factory.create(this, level); }

    /**
     * No feature-flag check is made, unlike vanilla, which returns null for a type not enabled in
     * the level.
     */
    @Nullable
    public T create(Level level) { return m_20615_(level); }

    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public boolean fireImmune() { return fireImmune; }

    @Nullable
    public static ResourceLocation getKey(EntityType<?> type) { return ForgeRegistries.ENTITY_TYPES.getKey(type); }

    @Override
    public String toString() { return name; }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F, height = 1.8F;
        private boolean fireImmune;
        /**
         * Only size, fire immunity and tracking range are kept: the update interval and noSave
         * calls change nothing, whereas vanilla stores the interval for the server tracker and
         * marks noSave types as not saved.
         */
        private int trackingRange = 5;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        /** of */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }

        /** sized */
        public Builder<T> m_20699_(float width, float height) { this.width = width; this.height = height; return this; }
        /** clientTrackingRange */
        public Builder<T> m_20702_(int range) { trackingRange = range; return this; }
        /** updateInterval */
        public Builder<T> m_20717_(int interval) { return this; }
        /** fireImmune */
        public Builder<T> m_20719_() { fireImmune = true; return this; }
        /** noSave */
        public Builder<T> m_20698_() { return this; }

        /** build */
        public EntityType<T> m_20712_(String name) {
            EntityType<T> type = new EntityType<>(factory, category, width, height, fireImmune, name);
            type.trackingRange = trackingRange;
            return type;
        }
    }
}
