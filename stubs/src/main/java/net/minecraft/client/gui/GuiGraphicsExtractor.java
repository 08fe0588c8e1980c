// Stand-in for Minecraft 26.2 (not the real class): only the members Overlay Stats calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

/**
 * Records every text, item and fill with the pose applied, so that a frame can be printed and
 * checked. Nothing is rasterised: a renderer is not rebuilt.
 */
public class GuiGraphicsExtractor {
	private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
	private final List<Draw> draws = new ArrayList<>();

	public Matrix3x2fStack pose() {
		return pose;
	}

	public void fill(int x1, int y1, int x2, int y2, int color) {
		Vector2f from = pose.transformPosition(x1, y1, new Vector2f());
		Vector2f to = pose.transformPosition(x2, y2, new Vector2f());
		draws.add(new Draw("fill", "", from.x, from.y, to.x, to.y, color, false));
	}

	public void text(Font font, String text, int x, int y, int color, boolean shadow) {
		Vector2f at = pose.transformPosition(x, y, new Vector2f());
		Vector2f end = pose.transformPosition(x + font.width(text), y + font.lineHeight, new Vector2f());
		draws.add(new Draw("text", text, at.x, at.y, end.x, end.y, color, shadow));
	}

	public void item(ItemStack stack, int x, int y) {
		Vector2f at = pose.transformPosition(x, y, new Vector2f());
		Vector2f end = pose.transformPosition(x + 16, y + 16, new Vector2f());
		draws.add(new Draw("item", BuiltInRegistries.ITEM.getKey(stack.getItem()).toString(), at.x, at.y, end.x, end.y, 0xFFFFFFFF, false));
	}

	/** Clipping is a renderer's work; the stand-in draws whole lines. */
	public void enableScissor(int x1, int y1, int x2, int y2) {
	}

	public void disableScissor() {
	}

	public List<Draw> draws() {
		return draws;
	}

	/** One recorded draw in screen units: x, y is its top left and x2, y2 its bottom right. */
	public record Draw(String kind, String text, float x, float y, float x2, float y2, int color, boolean shadow) {
	}
}
