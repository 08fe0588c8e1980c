// Stand-in for Minecraft 26.2 (not the real class): only the members Overlay Stats calls.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Items;

public final class Blocks {
	public static final Block AIR = register("air");
	public static final Block STONE = register("stone");
	public static final Block GRASS_BLOCK = register("grass_block");
	public static final Block DIRT = register("dirt");
	public static final Block OAK_LOG = register("oak_log");

	private Blocks() {
	}

	public static void bootstrap() {
	}

	private static Block register(String path) {
		// Literal English names here, while the game's blocks name themselves through translation
		// keys.
		return BuiltInRegistries.BLOCK.register(Identifier.withDefaultNamespace(path), new Block(Component.literal(Items.englishName(path))));
	}
}
