package com.torvovan.theaurorian.client;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client side of the mod's boss bars (ModServerBossInfo): keeps which boss each bar id belongs to,
 * as the SUpdateBossBar packets add and remove them, and draws those bars in the moon palette in
 * place of the vanilla bar, filled from the boss's own health. A bar whose boss is gone or left
 * the client's level is dropped.
 */
@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "theaurorian", value = Dist.CLIENT)
public class CustomBossBarEventHandler {

    private static final int BAR_WIDTH = 182;
    private static final int BAR_HEIGHT = 5;
    private static final int FRAME_COLOR = 0xFF1A1030;
    private static final int BACK_COLOR = 0xFF3A2A60;
    private static final int FILL_COLOR = 0xFFB8A8FF;
    private static final int NAME_COLOR = 0xFFFFFF;

    /**
     * Maps each bar id to its boss. The boss bar packets fill it, and it is emptied here once a
     * boss dies or its level is no longer the client's.
     */
    private static final Map<UUID, Mob> BARS = new HashMap<>();

    public static void addBossBar(UUID id, Mob boss) {
        BARS.put(id, boss);
    }

    public static void removeBossBar(UUID id) {
        BARS.remove(id);
    }

    @SubscribeEvent
    public static void onBossBar(CustomizeGuiOverlayEvent.BossEventProgress event) {
        UUID id = event.getBossEvent().m_18860_();
        Mob boss = BARS.get(id);
        if (boss == null) {
            return;
        }
        // The bar is dropped without cancelling the event, so this frame falls back to the vanilla
        // bar.
        if (!boss.m_6084_() || boss.m_9236_() != Minecraft.m_91087_().f_91073_) {
            BARS.remove(id);
            return;
        }
        event.setCanceled(true);
        GuiGraphics graphics = event.getGuiGraphics();
        int x = event.getX();
        int y = event.getY();
        // Health over max health is clamped to 0..1, then scaled to the width. 10 of 40 health
        // gives 182 × 0.25 = 45.5, which rounds to 46 pixels. A zero max health gives NaN, which
        // rounds to 0, so the bar shows empty.
        int filled = Math.round(BAR_WIDTH * Math.max(0.0F, Math.min(1.0F, boss.m_21223_() / boss.m_21233_())));
        // The one-pixel frame is drawn first, and the background and fill are drawn over it.
        graphics.fill(x - 1, y - 1, x + BAR_WIDTH + 1, y + BAR_HEIGHT + 1, FRAME_COLOR);
        graphics.fill(x, y, x + BAR_WIDTH, y + BAR_HEIGHT, BACK_COLOR);
        if (filled > 0) {
            graphics.fill(x, y, x + filled, y + BAR_HEIGHT, FILL_COLOR);
        }
        // The name sits above the bar, where the vanilla bar puts it.
        graphics.drawCenteredString(Minecraft.m_91087_().font, boss.m_5446_(), x + BAR_WIDTH / 2, y - 9, NAME_COLOR);
    }
}
