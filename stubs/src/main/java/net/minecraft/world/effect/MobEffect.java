// Stand-in for Minecraft 26.2 (not the real class): only the members Overlay Stats calls.
package net.minecraft.world.effect;

import net.minecraft.network.chat.Component;

public final class MobEffect {
	private final Component displayName;

	public MobEffect(Component displayName) {
		this.displayName = displayName;
	}

	public Component getDisplayName() {
		return displayName;
	}
}
