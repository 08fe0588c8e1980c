/*
 * One on-screen text element: a template string plus its anchor, offset, scale, colors and
 * template options, with two legacy fields kept only so old files can be read.
 */
package dev.willy.overlaystats.config;

import java.util.UUID;

public final class OverlayEntry {
	public String id;
	public String template;

	public boolean enabled = true;
	public Anchor anchor = Anchor.TOP_LEFT;
	public int x = 8;
	public int y = 8;
	public float scale = 1.0F;
	public int textColor = 0xFFFFFFFF;
	public boolean shadow = true;
	public boolean background = true;
	public int backgroundColor = 0x88000000;
	public TemplateOptions options = new TemplateOptions();

	/** Legacy field intentionally ignored after migration to templates. */
	public StatType type;
	/** Legacy field intentionally ignored after migration to templates. */
	public String label;

	/**
	 * Used by Gson and by copy; leaves id null, and normalize assigns one later.
	 */
	public OverlayEntry() {
	}

	public OverlayEntry(String template, Anchor anchor, int x, int y) {
		this.id = UUID.randomUUID().toString();
		this.template = template;
		this.anchor = anchor;
		this.x = x;
		this.y = y;
	}

	/**
	 * Keeps the same id, so ConfigManager.replace can match the copy against the stored entry. It
	 * drops the legacy type and label, and gives options its own copy or a fresh default.
	 */
	public OverlayEntry copy() {
		OverlayEntry copy = new OverlayEntry();
		copy.id = id;
		copy.template = template;
		copy.enabled = enabled;
		copy.anchor = anchor;
		copy.x = x;
		copy.y = y;
		copy.scale = scale;
		copy.textColor = textColor;
		copy.shadow = shadow;
		copy.background = background;
		copy.backgroundColor = backgroundColor;
		copy.options = options == null ? new TemplateOptions() : options.copy();
		return copy;
	}
}
