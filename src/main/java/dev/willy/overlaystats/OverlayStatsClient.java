/*
 * Client entry point that loads the saved overlay configuration, attaches the overlay renderer to
 * the HUD just before the chat layer, and binds a key (J by default) that opens the configuration
 * screen. The config is loaded first, so the renderer and the screen read a populated
 * configuration from their first use.
 */
package dev.willy.overlaystats;

import com.mojang.blaze3d.platform.InputConstants;

import dev.willy.overlaystats.config.ConfigManager;
import dev.willy.overlaystats.hud.OverlayHudRenderer;
import dev.willy.overlaystats.screen.OverlayConfigScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class OverlayStatsClient implements ClientModInitializer {
	public static final String MOD_ID = "overlaystats";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitializeClient() {
		ConfigManager.load();
		HudElementRegistry.attachElementBefore(
			VanillaHudElements.CHAT,
			Identifier.fromNamespaceAndPath(MOD_ID, "statistics"),
			OverlayHudRenderer::render
		);

		// The key mapping is registered under the mod's own category, so it appears grouped in the
		// controls menu.
		KeyMapping.Category category = KeyMapping.Category.register(Identifier.fromNamespaceAndPath(MOD_ID, "main"));
		KeyMapping openEditor = KeyMappingHelper.registerKeyMapping(new KeyMapping(
			"key.overlaystats.open_config",
			InputConstants.Type.KEYSYM,
			InputConstants.KEY_J,
			category
		));

		// Runs after every client tick; the while loop drains every press queued since the last
		// tick, and each one installs a fresh config screen, so the last one opened is the one
		// shown.
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			while (openEditor.consumeClick()) {
				client.gui.setScreen(new OverlayConfigScreen());
			}
		});

		LOGGER.info("Overlay Stats initialized for Minecraft 26.2");
	}

}
