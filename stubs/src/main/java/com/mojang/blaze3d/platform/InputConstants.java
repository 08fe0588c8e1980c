// Stand-in for Minecraft 26.2 (not the real class): only the members Overlay Stats calls.
package com.mojang.blaze3d.platform;

/** Key codes keep GLFW's values. */
public final class InputConstants {
	public static final int KEY_J = 74;
	public static final int KEY_ESCAPE = 256;
	public static final int KEY_BACKSPACE = 259;
	public static final int KEY_RIGHT = 262;
	public static final int KEY_LEFT = 263;
	public static final int KEY_HOME = 268;
	public static final int KEY_END = 269;

	private InputConstants() {
	}

	public enum Type {
		KEYSYM,
		SCANCODE,
		MOUSE
	}
}
