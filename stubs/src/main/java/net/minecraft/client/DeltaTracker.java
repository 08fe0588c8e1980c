// Stand-in for Minecraft 26.2 (not the real class): only the members Overlay Stats calls.
package net.minecraft.client;

public interface DeltaTracker {
	DeltaTracker ZERO = ignored -> 0.0F;

	float getGameTimeDeltaPartialTick(boolean runsNormally);
}
