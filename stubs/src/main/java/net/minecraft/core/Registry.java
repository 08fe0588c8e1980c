// Stand-in for Minecraft 26.2 (not the real class): only the members Overlay Stats calls.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.Identifier;

/** Values by id, in registration order. */
public final class Registry<T> {
	private final Map<Identifier, T> byId = new LinkedHashMap<>();

	public <V extends T> V register(Identifier id, V value) {
		byId.put(id, value);
		return value;
	}

	public Optional<T> getOptional(Identifier id) {
		return Optional.ofNullable(byId.get(id));
	}

	public Set<Identifier> keySet() {
		return byId.keySet();
	}

	public Identifier getKey(T value) {
		for (Map.Entry<Identifier, T> entry : byId.entrySet()) {
			if (entry.getValue() == value) {
				return entry.getKey();
			}
		}
		return null;
	}
}
