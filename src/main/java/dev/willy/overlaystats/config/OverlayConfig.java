/*
 * Persistent model serialized by Gson: a global switch, exactly PRESET_COUNT presets of overlay
 * entries, and the index of the preset being shown. normalize repairs whatever was read from disk:
 * it pads or trims the preset list, migrates the old top-level entry list and old typed entries
 * into text templates, fills the last preset with a showcase, and gives every entry valid defaults
 * and a unique id. Callers reach entries through presetEntries and activeEntries, which create
 * missing lists on demand.
 */
package dev.willy.overlaystats.config;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

public final class OverlayConfig {
	public static final int PRESET_COUNT = 10;

	public boolean enabled = true;
	public int activePreset = 0;
	public List<OverlayPreset> presets = new ArrayList<>();
	/** Legacy storage, migrated automatically into preset 0. */
	public List<OverlayEntry> entries;

	public static OverlayConfig defaults() {
		OverlayConfig config = new OverlayConfig();
		config.presets = defaultPresets();
		return config;
	}

	/**
	 * Saved before anything changes, so the legacy list survives the padding and migration steps
	 * below.
	 */
	public void normalize() {
		List<OverlayEntry> legacyEntries = entries;
		// Distinguishes an old file with no presets from a new one, so that only the old file
		// receives the default day entry.
		boolean presetsWereMissing = presets == null;
		if (presetsWereMissing) {
			presets = new ArrayList<>();
		}
		while (presets.size() < PRESET_COUNT) {
			presets.add(new OverlayPreset(defaultPresetName(presets.size())));
		}
		while (presets.size() > PRESET_COUNT) {
			presets.remove(presets.size() - 1);
		}
		// Legacy entries migrate only into an empty preset 0; otherwise they are dropped when
		// entries is cleared at the end.
		if (legacyEntries != null && !legacyEntries.isEmpty() && presetEntries(0).isEmpty()) {
			presetEntries(0).addAll(legacyEntries);
		} else if (presetsWereMissing && legacyEntries == null && presetEntries(0).isEmpty()) {
			presetEntries(0).add(dayEntry());
		}

		if (presetEntries(9).isEmpty() && looksLikeShowcase(presetEntries(4))) {
			// A showcase stored in preset index 4 is moved to the last preset.
			presetEntries(9).addAll(presetEntries(4));
			presetEntries(4).clear();
		} else if (presetEntries(9).isEmpty()) {
			presetEntries(9).addAll(showcaseEntries());
		}
		activePreset = Math.max(0, Math.min(activePreset, PRESET_COUNT - 1));

		for (int index = 0; index < PRESET_COUNT; index++) {
			OverlayPreset preset = presets.get(index);
			if (preset.name == null || preset.name.isBlank()) {
				preset.name = defaultPresetName(index);
			}
			normalizeEntries(presetEntries(index));
		}
		entries = null;
	}

	public List<OverlayEntry> activeEntries() {
		return presetEntries(activePreset);
	}

	/**
	 * Grows the list as needed, then clamps the index when reading, so an index above 9 still
	 * returns preset 9's list.
	 */
	public List<OverlayEntry> presetEntries(int index) {
		if (presets == null) {
			presets = new ArrayList<>();
		}
		while (presets.size() <= index) {
			presets.add(new OverlayPreset(defaultPresetName(presets.size())));
		}
		OverlayPreset preset = presets.get(Math.max(0, Math.min(index, PRESET_COUNT - 1)));
		if (preset.entries == null) {
			preset.entries = new ArrayList<>();
		}
		return preset.entries;
	}

	/**
	 * Ignores the stored preset names and returns the one-based number, so index 0 gives "1".
	 */
	public String presetName(int index) {
		return Integer.toString(index + 1);
	}

	public OverlayEntry entry(String id) {
		if (id == null) {
			return null;
		}
		return activeEntries().stream().filter(entry -> id.equals(entry.id)).findFirst().orElse(null);
	}

	private static void normalizeEntries(List<OverlayEntry> entries) {
		entries.removeIf(entry -> entry == null);
		Set<String> usedIds = new HashSet<>();
		for (OverlayEntry entry : entries) {
			// Must be checked before the template is filled in below, because afterward the
			// template is no longer null.
			boolean migratedLegacyDay = entry.template == null && entry.type == StatType.DAY;
			if (entry.template == null || entry.template.isBlank()) {
				entry.template = legacyTemplate(entry.type, entry.label);
			}
			if (entry.anchor == null) {
				entry.anchor = Anchor.TOP_LEFT;
			}
			// Zero or negative scales become 1.0, then the result is clamped to 0.25..10, so 0.1
			// becomes 0.25 and 12 becomes 10.
			entry.scale = Math.max(0.25F, Math.min(10.0F, entry.scale <= 0.0F ? 1.0F : entry.scale));
			if (entry.options == null) {
				entry.options = new TemplateOptions();
			}
			if (migratedLegacyDay) {
				entry.options.dayStartAtOne = true;
			}
			// usedIds.add returns false for a repeated id, so the second entry sharing an id gets
			// a fresh UUID while the first keeps its own.
			if (entry.id == null || entry.id.isBlank() || !usedIds.add(entry.id)) {
				entry.id = UUID.randomUUID().toString();
				usedIds.add(entry.id);
			}
			// Clearing the legacy fields leaves them null, and Gson omits null fields by default,
			// so they drop out of the saved file.
			entry.type = null;
			entry.label = null;
		}
	}

	private static List<OverlayPreset> defaultPresets() {
		List<OverlayPreset> presets = new ArrayList<>();
		for (int index = 0; index < PRESET_COUNT; index++) {
			presets.add(new OverlayPreset(defaultPresetName(index)));
		}
		presets.get(0).entries.add(dayEntry());
		presets.get(9).entries.addAll(showcaseEntries());
		return presets;
	}

	private static OverlayEntry dayEntry() {
		OverlayEntry entry = new OverlayEntry("DAY %day", Anchor.TOP_LEFT, 8, 8);
		entry.options.dayStartAtOne = true;
		return entry;
	}

	private static List<OverlayEntry> showcaseEntries() {
		List<OverlayEntry> entries = new ArrayList<>();
		entries.add(entry("Day %day  |  %time  |  %weather", Anchor.TOP_LEFT, 8, 8));
		entries.add(entry("%block_coords  |  %facing  |  %biome", Anchor.TOP_LEFT, 8, 22));
		entries.add(entry("HP %health_full  Food %hunger_full  Armor %armor", Anchor.BOTTOM_LEFT, 8, -34));
		entries.add(entry("Tool: %main_hand  (%main_hand_durability_percent%%)", Anchor.BOTTOM_LEFT, 8, -20));
		entries.add(entry("FPS %fps  |  Ping %ping_full  |  RAM %memory_percent%%", Anchor.TOP_RIGHT, -8, 8));
		entries.add(entry("Target: %target_type  %target_block  %target_entity  %target_distance m", Anchor.TOP_CENTER, 0, 8));
		entries.add(entry("World: %world_name  |  %difficulty  |  %moon_phase", Anchor.BOTTOM_RIGHT, -8, -20));
		return entries;
	}

	/**
	 * Recognized by having at least five entries plus both the first and the FPS showcase
	 * templates.
	 */
	private static boolean looksLikeShowcase(List<OverlayEntry> entries) {
		return entries != null
			&& entries.size() >= 5
			&& entries.stream().anyMatch(entry -> "Day %day  |  %time  |  %weather".equals(entry.template))
			&& entries.stream().anyMatch(entry -> "FPS %fps  |  Ping %ping_full  |  RAM %memory_percent%%".equals(entry.template));
	}

	private static OverlayEntry entry(String template, Anchor anchor, int x, int y) {
		OverlayEntry entry = new OverlayEntry(template, anchor, x, y);
		// Showcase entries get their own background color instead of the OverlayEntry default.
		entry.backgroundColor = 0x77000000;
		return entry;
	}

	private static String defaultPresetName(int index) {
		return "Preset " + (index + 1);
	}

	private static String legacyTemplate(StatType type, String label) {
		if (type == null) {
			return "New element";
		}
		String placeholder = switch (type) {
			case COORDINATES -> "%coords";
			case BLOCK_COORDINATES -> "%block_coords";
			case CHUNK -> "%chunk";
			case BIOME -> "%biome";
			case DIMENSION -> "%dimension";
			case FACING -> "%facing";
			case DAY -> "%day";
			case TIME -> "%time";
			case WEATHER -> "%weather";
			case FPS -> "%fps";
			case SPEED -> "%speed";
			case LIGHT -> "%light";
			case HEALTH -> "%health_full";
			case ARMOR -> "%armor";
			case HUNGER -> "%hunger_full";
			case EXPERIENCE -> "%xp_full";
			case PING -> "%ping_full";
			case MEMORY -> "%memory";
		};
		// A null label falls back to the type's default label, while a blank label gives the bare
		// placeholder; for example HUNGER with a null label yields "FOOD: %hunger_full", and a
		// label of "  " yields "%hunger_full".
		String prefix = label == null ? type.defaultLabel() : label.trim();
		return prefix.isBlank() ? placeholder : prefix.toUpperCase(Locale.ROOT) + ": " + placeholder;
	}
}
