// Stand-in for Minecraft 26.2 (not the real class): only the members Overlay Stats calls.
package net.minecraft.client.gui.screens;

import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/** A question with a yes and a no button; the callback hears which was pressed. */
public class ConfirmScreen extends Screen {
	protected final Consumer<Boolean> callback;
	private final Component message;
	private final Component yesButton;
	private final Component noButton;

	public ConfirmScreen(Consumer<Boolean> callback, Component title, Component message, Component yesButton, Component noButton) {
		super(title);
		this.callback = callback;
		this.message = message;
		this.yesButton = yesButton;
		this.noButton = noButton;
	}

	@Override
	protected void init() {
		int y = height / 6 + 96;
		addRenderableWidget(Button.builder(yesButton, button -> callback.accept(true)).bounds(width / 2 - 155, y, 150, 20).build());
		addRenderableWidget(Button.builder(noButton, button -> callback.accept(false)).bounds(width / 2 + 5, y, 150, 20).build());
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
		super.extractRenderState(graphics, mouseX, mouseY, delta);
		graphics.text(font, title.getString(), (width - font.width(title.getString())) / 2, 70, 0xFFFFFFFF, true);
		// The message is drawn as one line, however long; the game wraps it over several lines
		// below the title.
		graphics.text(font, message.getString(), (width - font.width(message.getString())) / 2, 90, 0xFFFFFFFF, true);
	}

	@Override
	public void onClose() {
		callback.accept(false);
	}
}
