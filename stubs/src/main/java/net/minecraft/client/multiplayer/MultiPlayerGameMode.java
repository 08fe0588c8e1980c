// Stand-in for Minecraft 26.2 (not the real class): only the members Overlay Stats calls.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.GameType;

public final class MultiPlayerGameMode {
	public GameType playerMode = GameType.SURVIVAL;

	public GameType getPlayerMode() {
		return playerMode;
	}
}
