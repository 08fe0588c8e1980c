// Stand-in for Minecraft 26.2 (not the real class): only the members Overlay Stats calls.
package net.minecraft.client.multiplayer;

/** One entry of the server's player list, with its measured latency in ms. */
public final class PlayerInfo {
	private final int latency;

	public PlayerInfo(int latency) {
		this.latency = latency;
	}

	public int getLatency() {
		return latency;
	}
}
