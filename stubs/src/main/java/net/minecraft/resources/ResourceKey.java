// Stand-in for Minecraft 26.2 (not the real class): only the members Overlay Stats calls.
package net.minecraft.resources;

public final class ResourceKey<T> {
	private final Identifier identifier;

	private ResourceKey(Identifier identifier) {
		this.identifier = identifier;
	}

	public static <T> ResourceKey<T> create(Identifier identifier) {
		return new ResourceKey<>(identifier);
	}

	public Identifier identifier() {
		return identifier;
	}
}
