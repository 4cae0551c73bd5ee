// Plain stand-in for Minecraft's NonNullList.
package net.minecraft.core;


public class NonNullList<E> {
}
