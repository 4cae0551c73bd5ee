// Plain stand-in for Forge's NetworkEvent.
package net.minecraftforge.network;

import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
}
