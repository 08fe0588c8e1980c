// Stand-in for Minecraft 26.2 (not the real class): only the members Overlay Stats calls.
package net.minecraft.core;

import java.util.Locale;

public enum Direction {
	DOWN,
	UP,
	NORTH,
	SOUTH,
	WEST,
	EAST;

	/** Yaw 0 faces south, 90 west, 180 north and 270 east. */
	public static Direction fromYRot(double yRot) {
		int quarter = (int) Math.floor(yRot / 90.0 + 0.5) & 3;
		return new Direction[] {SOUTH, WEST, NORTH, EAST}[quarter];
	}

	public String getName() {
		return name().toLowerCase(Locale.ROOT);
	}
}
