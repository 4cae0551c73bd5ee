// Plain stand-in for Mojang's Axis.
package com.mojang.math;

public interface Axis {
}
