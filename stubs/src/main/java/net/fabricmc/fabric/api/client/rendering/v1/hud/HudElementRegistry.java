// Stand-in for Fabric API (not the real class): only the members Overlay Stats calls.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

/**
 * The HUD's layers in drawing order. Vanilla layers hold no element here: the stand-in draws no
 * game HUD of its own.
 */
public final class HudElementRegistry {
	private static final List<Map.Entry<Identifier, HudElement>> LAYERS = new ArrayList<>(List.of(
			Map.entry(VanillaHudElements.HOTBAR, (graphics, delta) -> { }),
			Map.entry(VanillaHudElements.CHAT, (graphics, delta) -> { }),
			Map.entry(VanillaHudElements.PLAYER_LIST, (graphics, delta) -> { })));

	private HudElementRegistry() {
	}

	public static void attachElementBefore(Identifier beforeThis, Identifier identifier, HudElement element) {
		int index = indexOf(beforeThis);
		if (index < 0) {
			throw new IllegalArgumentException("No HUD element " + beforeThis);
		}
		LAYERS.add(index, Map.entry(identifier, element));
	}

	public static List<Identifier> order() {
		return LAYERS.stream().map(Map.Entry::getKey).toList();
	}

	/** Drawn by the host once a frame, in order. */
	public static void extractAll(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
		for (Map.Entry<Identifier, HudElement> layer : LAYERS) {
			layer.getValue().extractRenderState(graphics, deltaTracker);
		}
	}

	private static int indexOf(Identifier id) {
		for (int i = 0; i < LAYERS.size(); i++) {
			if (LAYERS.get(i).getKey().equals(id)) {
				return i;
			}
		}
		return -1;
	}
}
