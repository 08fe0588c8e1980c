// Stand-in for Minecraft 26.2 (not the real class): only the members Overlay Stats calls.
package net.minecraft.resources;

/**
 * namespace:path. The namespace allows a-z, 0-9, '_', '-' and '.'; the path also allows '/'. A
 * missing or empty namespace is "minecraft".
 */
public final class Identifier implements Comparable<Identifier> {
	public static final String DEFAULT_NAMESPACE = "minecraft";

	private final String namespace;
	private final String path;

	private Identifier(String namespace, String path) {
		this.namespace = namespace;
		this.path = path;
	}

	public static Identifier fromNamespaceAndPath(String namespace, String path) {
		if (!validNamespace(namespace) || !validPath(path)) {
			// An invalid character throws IllegalArgumentException in this stub, whereas the game
			// throws its own identifier exception type, so code catching that type will not catch
			// this one.
			throw new IllegalArgumentException("Non [a-z0-9/._-] character in identifier: " + namespace + ":" + path);
		}
		return new Identifier(namespace, path);
	}

	public static Identifier withDefaultNamespace(String path) {
		return fromNamespaceAndPath(DEFAULT_NAMESPACE, path);
	}

	public static Identifier parse(String id) {
		int colon = id.indexOf(':');
		String namespace = colon > 0 ? id.substring(0, colon) : DEFAULT_NAMESPACE;
		return fromNamespaceAndPath(namespace, colon >= 0 ? id.substring(colon + 1) : id);
	}

	/** null for an invalid id, where parse throws. */
	public static Identifier tryParse(String id) {
		try {
			return parse(id);
		} catch (IllegalArgumentException invalid) {
			return null;
		}
	}

	private static boolean validNamespace(String namespace) {
		return namespace.chars().allMatch(c -> c == '_' || c == '-' || c == '.' || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9'));
	}

	private static boolean validPath(String path) {
		return path.chars().allMatch(c -> c == '/' || c == '_' || c == '-' || c == '.' || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9'));
	}

	public String getNamespace() {
		return namespace;
	}

	public String getPath() {
		return path;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Identifier id && id.namespace.equals(namespace) && id.path.equals(path);
	}

	@Override
	public int hashCode() {
		return 31 * namespace.hashCode() + path.hashCode();
	}

	@Override
	public int compareTo(Identifier other) {
		int byPath = path.compareTo(other.path);
		return byPath != 0 ? byPath : namespace.compareTo(other.namespace);
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
