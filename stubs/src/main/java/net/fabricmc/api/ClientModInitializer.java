// Stand-in for Fabric Loader (not the real class): only the members Overlay Stats calls.
package net.fabricmc.api;

/** The client entrypoint that the loader creates from fabric.mod.json and starts. */
public interface ClientModInitializer {
	void onInitializeClient();
}
