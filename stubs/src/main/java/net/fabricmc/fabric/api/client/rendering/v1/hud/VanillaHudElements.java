// Stand-in for Fabric API (not the real class): only the members Overlay Stats calls, and the
// vanilla elements around them.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import net.minecraft.resources.Identifier;

public final class VanillaHudElements {
	public static final Identifier HOTBAR = Identifier.withDefaultNamespace("hotbar");
	public static final Identifier CHAT = Identifier.withDefaultNamespace("chat");
	public static final Identifier PLAYER_LIST = Identifier.withDefaultNamespace("player_list");

	private VanillaHudElements() {
	}
}
