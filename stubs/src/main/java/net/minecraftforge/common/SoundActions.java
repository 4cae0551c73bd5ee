// Plain stand-in for Forge's SoundActions.
package net.minecraftforge.common;

public class SoundActions {
}
