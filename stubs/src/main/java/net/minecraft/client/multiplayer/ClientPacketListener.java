// Stand-in for Minecraft 26.2 (not the real class): only the members Overlay Stats calls.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** The connection to the server, holding its player list. */
public final class ClientPacketListener {
	public final Map<UUID, PlayerInfo> playerInfos = new HashMap<>();

	public PlayerInfo getPlayerInfo(UUID id) {
		return playerInfos.get(id);
	}
}
