// Stand-in for Minecraft 26.2 (not the real class): only the members Overlay Stats calls.
package net.minecraft.client;

public enum CloudStatus {
	OFF,
	FAST,
	FANCY
}
