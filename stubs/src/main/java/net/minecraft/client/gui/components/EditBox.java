// Stand-in for Minecraft 26.2 (not the real class): only the members Overlay Stats calls.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/**
 * One line of text with a cursor and a max length. The responder hears every new value, after
 * the cursor has moved.
 */
public class EditBox extends AbstractWidget {
	private final Font font;
	private String value = "";
	private int maxLength = 32;
	private int cursorPosition;
	private Consumer<String> responder;

	public EditBox(Font font, int x, int y, int width, int height, Component message) {
		super(x, y, width, height, message);
		this.font = font;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
		if (value.length() > maxLength) {
			setValue(value.substring(0, maxLength));
		}
	}

	public void setValue(String value) {
		this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;
		cursorPosition = this.value.length();
		changed();
	}

	public String getValue() {
		return value;
	}

	public void setResponder(Consumer<String> responder) {
		this.responder = responder;
	}

	public int getCursorPosition() {
		return cursorPosition;
	}

	public void setCursorPosition(int position) {
		cursorPosition = Math.max(0, Math.min(position, value.length()));
	}

	public void insertText(String text) {
		String allowed = text.substring(0, Math.min(text.length(), maxLength - value.length()));
		value = value.substring(0, cursorPosition) + allowed + value.substring(cursorPosition);
		cursorPosition += allowed.length();
		changed();
	}

	private void changed() {
		if (responder != null) {
			responder.accept(value);
		}
	}

	@Override
	public void onClick(MouseButtonEvent event, boolean doubleClick) {
		// Each character is taken as 6 wide, so a click at x 40 on a box at x 10 lands at round(26
		// / 6) = 4; the game measures the shown text with the font instead.
		setCursorPosition((int) Math.round((event.x() - getX() - 4) / 6));
	}

	@Override
	public boolean keyPressed(KeyEvent event) {
		// Only Backspace and the cursor keys work: there is no selection, no Delete key and no
		// clipboard keys as in the game.
		switch (event.key()) {
			case InputConstants.KEY_BACKSPACE -> {
				if (cursorPosition > 0) {
					value = value.substring(0, cursorPosition - 1) + value.substring(cursorPosition);
					cursorPosition--;
					changed();
				}
			}
			case InputConstants.KEY_LEFT -> setCursorPosition(cursorPosition - 1);
			case InputConstants.KEY_RIGHT -> setCursorPosition(cursorPosition + 1);
			case InputConstants.KEY_HOME -> setCursorPosition(0);
			case InputConstants.KEY_END -> setCursorPosition(value.length());
			default -> {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean charTyped(CharacterEvent event) {
		if (event.codepoint() < ' ' || event.codepoint() == 127 || event.codepoint() == '\u00a7') {
			return false;
		}
		insertText(Character.toString(event.codepoint()));
		return true;
	}

	@Override
	public String shownText() {
		return value;
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics) {
		graphics.fill(getX(), getY(), getX() + getWidth(), getY() + getHeight(), isFocused() ? 0xFFFFFFFF : 0xFFA0A0A0);
		graphics.fill(getX() + 1, getY() + 1, getX() + getWidth() - 1, getY() + getHeight() - 1, 0xFF000000);
		graphics.text(font, value, getX() + 4, getY() + (getHeight() - 8) / 2, 0xFFE0E0E0, true);
	}
}
