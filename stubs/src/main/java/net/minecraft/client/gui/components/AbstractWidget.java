// Stand-in for Minecraft 26.2 (not the real class): only the members Overlay Stats calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
	public boolean active = true;
	public boolean visible = true;
	private int x;
	private int y;
	private int width;
	/**
	 * Height cannot change after construction in this stub, while the game's widgets also have
	 * setters for their height.
	 */
	private final int height;
	private Component message;
	private boolean focused;

	protected AbstractWidget(int x, int y, int width, int height, Component message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public Component getMessage() {
		return message;
	}

	public void setMessage(Component message) {
		this.message = message;
	}

	public boolean isFocused() {
		return focused;
	}

	public void setFocused(boolean focused) {
		this.focused = focused;
	}

	/** Only a visible, active widget is under the mouse. */
	public boolean isMouseOver(double mouseX, double mouseY) {
		return active && visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
	}

	public abstract void onClick(MouseButtonEvent event, boolean doubleClick);

	public boolean keyPressed(KeyEvent event) {
		return false;
	}

	public boolean charTyped(CharacterEvent event) {
		return false;
	}

	/** What the widget shows: a button's message, an edit box's value. */
	public abstract String shownText();

	public abstract void extractRenderState(GuiGraphicsExtractor graphics);
}
