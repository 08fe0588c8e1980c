package dev.willy.overlaystats.config;

/**
 * Where an entry's x and y are measured from. Stored by name; next() steps through all nine in
 * reading order and wraps back to TOP_LEFT.
 */
public enum Anchor {
	TOP_LEFT("Top left"),
	TOP_CENTER("Top center"),
	TOP_RIGHT("Top right"),
	CENTER_LEFT("Center left"),
	CENTER("Center"),
	CENTER_RIGHT("Center right"),
	BOTTOM_LEFT("Bottom left"),
	BOTTOM_CENTER("Bottom center"),
	BOTTOM_RIGHT("Bottom right");

	private final String displayName;

	Anchor(String displayName) {
		this.displayName = displayName;
	}

	public String displayName() {
		return displayName;
	}

	public Anchor next() {
		return values()[(ordinal() + 1) % values().length];
	}
}
