// Stand-in for Minecraft 26.2 (not the real class): only the members Overlay Stats calls.
package net.minecraft.network.chat;

/** Plain text only: the stand-in has no styles and no translations. */
public final class Component {
	private final String text;

	private Component(String text) {
		this.text = text;
	}

	public static Component literal(String text) {
		return new Component(text);
	}

	public static Component empty() {
		return new Component("");
	}

	public String getString() {
		return text;
	}

	@Override
	public String toString() {
		return text;
	}
}
