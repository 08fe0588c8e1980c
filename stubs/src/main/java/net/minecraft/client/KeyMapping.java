// Stand-in for Minecraft 26.2 (not the real class): only the members Overlay Stats calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

/** A press of the bound key queues a click; consumeClick() drains them one at a time. */
public class KeyMapping {
	public static final List<KeyMapping> ALL = new ArrayList<>();

	private final String name;
	private final InputConstants.Type type;
	private final int key;
	private final Category category;
	private int clickCount;

	public KeyMapping(String name, InputConstants.Type type, int key, Category category) {
		this.name = name;
		this.type = type;
		this.key = key;
		this.category = category;
	}

	/** A key press from the window: every mapping bound to that key counts one click. */
	public static void click(int key) {
		for (KeyMapping mapping : ALL) {
			if (mapping.type == InputConstants.Type.KEYSYM && mapping.key == key) {
				mapping.clickCount++;
			}
		}
	}

	public boolean consumeClick() {
		if (clickCount == 0) {
			return false;
		}
		clickCount--;
		return true;
	}

	public String getName() {
		return name;
	}

	public Category getCategory() {
		return category;
	}

	public record Category(Identifier id) {
		public static final List<Category> SORT_ORDER = new ArrayList<>();

		public static Category register(Identifier id) {
			Category category = new Category(id);
			SORT_ORDER.add(category);
			return category;
		}
	}
}
