// Plain stand-in for Minecraft's PushReaction: how pistons treat a block or entity.
package net.minecraft.world.level.material;

public enum PushReaction {
    NORMAL, DESTROY, BLOCK, IGNORE, PUSH_ONLY
}
