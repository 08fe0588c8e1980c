// Stand-in for Minecraft 26.2 (not the real class): only the members Overlay Stats calls.
package net.minecraft.client.input;

/** A key press with its GLFW key code. */
public record KeyEvent(int key) {
}
