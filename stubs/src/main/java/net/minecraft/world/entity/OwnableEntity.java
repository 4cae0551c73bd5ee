// Plain stand-in for Minecraft's OwnableEntity: an entity with an owner.
package net.minecraft.world.entity;

import java.util.UUID;
import javax.annotation.Nullable;

public interface OwnableEntity {
    /** getOwnerUUID */
    @Nullable
    UUID m_21805_();

    /** level */
    net.minecraft.world.level.Level m_9236_();

    /** getOwner */
    @Nullable
    default LivingEntity m_269323_() {
        UUID id = m_21805_();
        // Gives null off a ServerLevel and accepts any living entity, while Minecraft's looks the
        // UUID up among players.
        if (id == null || !(m_9236_() instanceof net.minecraft.server.level.ServerLevel sl)) return null;
        return sl.m_8791_(id) instanceof LivingEntity le ? le : null;
    }
}
