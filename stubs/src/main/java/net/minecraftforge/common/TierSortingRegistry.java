// Plain stand-in for Forge's TierSortingRegistry.
package net.minecraftforge.common;

public class TierSortingRegistry {
}
