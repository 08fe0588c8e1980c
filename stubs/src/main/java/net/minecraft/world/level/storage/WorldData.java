// Stand-in for Minecraft 26.2 (not the real class): only the members Overlay Stats calls.
package net.minecraft.world.level.storage;

public interface WorldData {
	String getLevelName();
}
