// Stand-in for Minecraft 26.2 (not the real class): only the members Overlay Stats calls.
package net.minecraft;

public final class SharedConstants {
	private SharedConstants() {
	}

	public static WorldVersion getCurrentVersion() {
		return () -> "26.2";
	}
}
