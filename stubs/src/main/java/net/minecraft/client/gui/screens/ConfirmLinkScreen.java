// Stand-in for Minecraft 26.2 (not the real class): only the members Overlay Stats calls.
package net.minecraft.client.gui.screens;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

/**
 * Asks before a link is opened. There is no browser here: opening prints the link. Either answer
 * returns to the parent screen.
 */
public class ConfirmLinkScreen extends ConfirmScreen {
	public ConfirmLinkScreen(Consumer<Boolean> callback, String url, boolean trusted) {
		super(callback, Component.literal(trusted ? "Do you want to open the following website?" : "Never open links from people that you don't trust!"),
				Component.literal(url), Component.literal("Open"), Component.literal("Cancel"));
	}

	public static void confirmLinkNow(Screen parent, String url, boolean trusted) {
		Minecraft minecraft = Minecraft.getInstance();
		minecraft.gui.setScreen(new ConfirmLinkScreen(open -> {
			if (open) {
				System.out.println("Opening link: " + url);
			}
			minecraft.gui.setScreen(parent);
		}, url, trusted));
	}
}
