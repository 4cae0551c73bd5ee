// Plain stand-in for Forge's ChunkEvent.
package net.minecraftforge.event.level;

import net.minecraftforge.eventbus.api.Event;

public class ChunkEvent extends Event {
}
