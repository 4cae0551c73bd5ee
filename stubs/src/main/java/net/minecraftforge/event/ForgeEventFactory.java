// Plain stand-in for Forge's ForgeEventFactory.
package net.minecraftforge.event;

public class ForgeEventFactory {
}
