package com.torvovan.theaurorian.network.client;

import com.torvovan.theaurorian.client.CustomBossBarEventHandler;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.network.NetworkEvent;

/**
 * Packet carrying a bar id, an entity id and whether the client bar for that entity is added or
 * removed.
 */
public class SUpdateBossBar {

    private final UUID barId;
    private final int entityId;
    private final boolean remove;

    public SUpdateBossBar(UUID barId, int entityId, boolean remove) {
        this.barId = barId;
        this.entityId = entityId;
        this.remove = remove;
    }

    public SUpdateBossBar(UUID barId, Mob boss, boolean remove) {
        this.barId = barId;
        this.entityId = boss.m_19879_();
        this.remove = remove;
    }

    /**
     * Write order must match decode exactly: UUID, then int, then boolean.
     */
    public static void encode(SUpdateBossBar packet, FriendlyByteBuf buffer) {
        buffer.m_130077_(packet.barId);
        buffer.writeInt(packet.entityId);
        buffer.writeBoolean(packet.remove);
    }

    public static SUpdateBossBar decode(FriendlyByteBuf buffer) {
        return new SUpdateBossBar(buffer.m_130259_(), buffer.readInt(), buffer.readBoolean());
    }

    /**
     * Kept on both sides, since the channel registers it on the dedicated server too; only the
     * client runs the queued work, which is where the client classes are first touched.
     */
    public static void handle(SUpdateBossBar packet, Supplier<NetworkEvent.Context> ctx) {
        // Runs later on the main thread. If f_91073_ is null the packet is dropped. A removal needs
        // only the bar id, so it goes through even when the boss is already gone; an add needs the
        // id to resolve to a Mob.
        ctx.get().enqueueWork(() -> {
            if (Minecraft.m_91087_().f_91073_ != null) {
                Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(packet.entityId);
                if (packet.remove) {
                    CustomBossBarEventHandler.removeBossBar(packet.barId);
                } else if (entity instanceof Mob boss) {
                    CustomBossBarEventHandler.addBossBar(packet.barId, boss);
                }
            }
        });
        // Marked handled at once, before the queued work has run.
        ctx.get().setPacketHandled(true);
    }
}
