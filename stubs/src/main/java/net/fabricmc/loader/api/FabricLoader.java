// Stand-in for Fabric Loader (not the real class): only the members Overlay Stats calls.
package net.fabricmc.loader.api;

import java.nio.file.Path;

/** The game directory comes from the fabric.gameDir system property, the working directory when unset. */
public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	private FabricLoader() {
	}

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	public Path getGameDir() {
		return Path.of(System.getProperty("fabric.gameDir", ".")).toAbsolutePath().normalize();
	}

	public Path getConfigDir() {
		return getGameDir().resolve("config");
	}
}
