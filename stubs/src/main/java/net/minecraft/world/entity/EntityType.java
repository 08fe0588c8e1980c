// Stand-in for Minecraft 26.2 (not the real class): only the members Overlay Stats calls.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Items;

public final class EntityType {
	public static final EntityType PLAYER = register("player");
	public static final EntityType ZOMBIE = register("zombie");
	public static final EntityType ITEM = register("item");

	private final Component description;

	private EntityType(Component description) {
		this.description = description;
	}

	public static void bootstrap() {
	}

	private static EntityType register(String path) {
		// The description is a literal name here, where the game gives a translatable one.
		return BuiltInRegistries.ENTITY_TYPE.register(Identifier.withDefaultNamespace(path), new EntityType(Component.literal(Items.englishName(path))));
	}

	public Component getDescription() {
		return description;
	}
}
