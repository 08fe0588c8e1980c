// Stand-in for Minecraft 26.2 (not the real class): only the members Overlay Stats calls.
package net.minecraft.world.level;

import java.util.Locale;

public enum GameType {
	SURVIVAL,
	CREATIVE,
	ADVENTURE,
	SPECTATOR;

	public String getName() {
		return name().toLowerCase(Locale.ROOT);
	}
}
