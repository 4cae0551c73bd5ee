// Plain stand-in for Minecraft's ServerBossEvent.
package net.minecraft.server.level;

import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
}
