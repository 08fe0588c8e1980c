// Stand-in for Minecraft 26.2 (not the real class): only the members Overlay Stats calls.
package net.minecraft.world.item;

import java.util.Locale;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/** Air and a handful of items, with the game's durabilities. */
public final class Items {
	public static final Item AIR = register("air", 0);
	public static final Item STONE = register("stone", 0);
	public static final Item GRASS_BLOCK = register("grass_block", 0);
	public static final Item DIRT = register("dirt", 0);
	public static final Item OAK_LOG = register("oak_log", 0);
	public static final Item TORCH = register("torch", 0);
	public static final Item BREAD = register("bread", 0);
	public static final Item DIAMOND = register("diamond", 0);
	public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", 1561);
	public static final Item IRON_SWORD = register("iron_sword", 250);
	public static final Item SHIELD = register("shield", 336);
	public static final Item IRON_HELMET = register("iron_helmet", 165);
	public static final Item IRON_CHESTPLATE = register("iron_chestplate", 240);
	public static final Item IRON_LEGGINGS = register("iron_leggings", 225);
	public static final Item IRON_BOOTS = register("iron_boots", 195);

	private Items() {
	}

	public static void bootstrap() {
	}

	private static Item register(String path, int maxDamage) {
		// Item names are literal English text here, while the game's items name themselves through
		// translation keys and so follow the player's language.
		return BuiltInRegistries.ITEM.register(Identifier.withDefaultNamespace(path), new Item(Component.literal(englishName(path)), maxDamage));
	}

	/** "diamond_pickaxe" reads "Diamond Pickaxe", as the game's English names do. */
	public static String englishName(String path) {
		StringBuilder name = new StringBuilder();
		for (String word : path.split("_")) {
			name.append(name.length() == 0 ? "" : " ").append(word.substring(0, 1).toUpperCase(Locale.ROOT)).append(word.substring(1));
		}
		return name.toString();
	}
}
