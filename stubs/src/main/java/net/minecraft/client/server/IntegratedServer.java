// Stand-in for Minecraft 26.2 (not the real class): only the members Overlay Stats calls.
package net.minecraft.client.server;

import net.minecraft.world.level.storage.WorldData;

/** The server that runs a singleplayer world inside the client. */
public final class IntegratedServer {
	private final WorldData worldData;

	public IntegratedServer(WorldData worldData) {
		this.worldData = worldData;
	}

	public WorldData getWorldData() {
		return worldData;
	}
}
