// Stand-in for Minecraft 26.2 (not the real class): only the members Overlay Stats calls.
package net.minecraft.client.input;

/** A mouse button at a position in GUI units; button 0 is the left one. */
public record MouseButtonEvent(double x, double y, int button) {
}
