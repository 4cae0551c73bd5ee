// Plain stand-in for Forge's SoundActions: the fluid sound moments the mod sets.
package net.minecraftforge.common;

public class SoundActions {
    public static final SoundAction BUCKET_FILL = SoundAction.get("bucket_fill");
    public static final SoundAction BUCKET_EMPTY = SoundAction.get("bucket_empty");
}
