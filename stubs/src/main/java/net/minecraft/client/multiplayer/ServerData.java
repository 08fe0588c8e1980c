// Stand-in for Minecraft 26.2 (not the real class): only the members Overlay Stats calls.
package net.minecraft.client.multiplayer;

/** A server from the server list. */
public final class ServerData {
	public String name;
	public String ip;

	public ServerData(String name, String ip) {
		this.name = name;
		this.ip = ip;
	}
}
