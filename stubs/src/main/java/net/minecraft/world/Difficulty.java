// Stand-in for Minecraft 26.2 (not the real class): only the members Overlay Stats calls.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public enum Difficulty {
	PEACEFUL("Peaceful"),
	EASY("Easy"),
	NORMAL("Normal"),
	HARD("Hard");

	private final String displayName;

	Difficulty(String displayName) {
		this.displayName = displayName;
	}

	public Component getDisplayName() {
		return Component.literal(displayName);
	}
}
