/*
 * A named, ordered list of overlay entries; OverlayConfig holds ten of these.
 */
package dev.willy.overlaystats.config;

import java.util.ArrayList;
import java.util.List;

public final class OverlayPreset {
	public String name;
	public List<OverlayEntry> entries = new ArrayList<>();

	public OverlayPreset() {
	}

	public OverlayPreset(String name) {
		this.name = name;
	}
}
