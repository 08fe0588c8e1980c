// Stand-in for Minecraft 26.2 (not the real class): only the members Overlay Stats calls.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

/** An item kind: its English name and its durability, 0 for none. */
public class Item {
	private final Component name;
	private final int maxDamage;

	public Item(Component name, int maxDamage) {
		this.name = name;
		this.maxDamage = maxDamage;
	}

	public Component getName() {
		return name;
	}

	public int getMaxDamage() {
		return maxDamage;
	}
}
