/*
 * Stat kinds from the older typed entry format, each with a display name and a default label.
 * OverlayConfig.legacyTemplate maps each kind to a placeholder and uses the label as an uppercase
 * prefix when an old entry has no label of its own.
 */
package dev.willy.overlaystats.config;

public enum StatType {
	COORDINATES("Coordinates", "XYZ"),
	BLOCK_COORDINATES("Block coordinates", "Block"),
	CHUNK("Chunk", "Chunk"),
	BIOME("Biome", "Biome"),
	DIMENSION("Dimension", "Dimension"),
	FACING("Facing", "Facing"),
	DAY("Day counter", "Day"),
	TIME("World time", "Time"),
	WEATHER("Weather", "Weather"),
	FPS("FPS", "FPS"),
	SPEED("Speed", "Speed"),
	LIGHT("Light level", "Light"),
	HEALTH("Health", "Health"),
	ARMOR("Armor", "Armor"),
	HUNGER("Hunger", "Food"),
	EXPERIENCE("Experience", "XP"),
	PING("Ping", "Ping"),
	MEMORY("Memory", "Memory");

	private final String displayName;
	private final String defaultLabel;

	StatType(String displayName, String defaultLabel) {
		this.displayName = displayName;
		this.defaultLabel = defaultLabel;
	}

	public String displayName() {
		return displayName;
	}

	public String defaultLabel() {
		return defaultLabel;
	}
}
