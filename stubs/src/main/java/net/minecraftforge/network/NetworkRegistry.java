// Plain stand-in for Forge's NetworkRegistry.
package net.minecraftforge.network;

public class NetworkRegistry {
}
