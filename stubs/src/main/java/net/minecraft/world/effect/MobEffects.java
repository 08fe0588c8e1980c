// Stand-in for Minecraft 26.2 (not the real class): only the members Overlay Stats calls.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class MobEffects {
	public static final Holder<MobEffect> SPEED = register("speed", "Speed");
	public static final Holder<MobEffect> REGENERATION = register("regeneration", "Regeneration");
	public static final Holder<MobEffect> POISON = register("poison", "Poison");

	private MobEffects() {
	}

	/**
	 * Holders are built here without entering a registry, while the game registers every effect.
	 */
	private static Holder<MobEffect> register(String path, String name) {
		return new Holder<>(ResourceKey.create(Identifier.withDefaultNamespace(path)), new MobEffect(Component.literal(name)));
	}
}
