// Stand-in for Minecraft 26.2 (not the real class): only the members Overlay Stats calls.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class BuiltInRegistries {
	public static final Registry<Item> ITEM = new Registry<>();
	public static final Registry<Block> BLOCK = new Registry<>();
	public static final Registry<EntityType> ENTITY_TYPE = new Registry<>();

	static {
		// The game bootstraps its registries at start; here the first use fills them.
		Items.bootstrap();
		Blocks.bootstrap();
		EntityType.bootstrap();
	}

	private BuiltInRegistries() {
	}
}
