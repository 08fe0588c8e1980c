// Stand-in for Minecraft 26.2 (not the real class): only the members Overlay Stats calls.
package com.mojang.blaze3d.platform;

/** The window's size in pixels; the GUI works in pixels divided by the GUI scale. */
public final class Window {
	public int width = 1920;
	public int height = 1080;
	public int guiScale = 2;
	public boolean fullscreen;

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getGuiScale() {
		return guiScale;
	}

	public int getGuiScaledWidth() {
		return (int) Math.ceil((double) width / guiScale);
	}

	public int getGuiScaledHeight() {
		return (int) Math.ceil((double) height / guiScale);
	}

	public boolean isFullscreen() {
		return fullscreen;
	}
}
