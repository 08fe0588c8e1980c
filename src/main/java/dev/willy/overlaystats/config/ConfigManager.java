/*
 * Owns the single in-memory OverlayConfig and keeps it mirrored to overlaystats.json in the
 * loader's config directory. load reads and normalizes the file, or falls back to defaults. Every
 * mutator edits the active preset's entry list and then calls save, so the file always follows
 * memory. Entries are copied on the way in, so callers never share objects with the stored config.
 */
package dev.willy.overlaystats.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dev.willy.overlaystats.OverlayStatsClient;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

public final class ConfigManager {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("overlaystats.json");
	/**
	 * Starts as defaults so get never returns null, even before load runs.
	 */
	private static OverlayConfig config = OverlayConfig.defaults();

	private ConfigManager() {
	}

	public static OverlayConfig get() {
		return config;
	}

	public static void load() {
		if (!Files.exists(CONFIG_PATH)) {
			config = OverlayConfig.defaults();
			save();
			return;
		}
		// An empty file makes Gson return null, which is treated like a missing config; normalize
		// then migrates legacy data, and save rewrites the file in its normalized form.
		try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
			OverlayConfig loaded = GSON.fromJson(reader, OverlayConfig.class);
			config = loaded == null ? OverlayConfig.defaults() : loaded;
			config.normalize();
			save();
		} catch (Exception exception) {
			OverlayStatsClient.LOGGER.error("Could not read {}, restoring defaults", CONFIG_PATH, exception);
			// The backup must come before save, because save overwrites the unreadable file with
			// defaults.
			backupBrokenConfig();
			config = OverlayConfig.defaults();
			save();
		}
	}

	/**
	 * On failure the error is only logged and the in-memory config is kept, so the HUD keeps
	 * working with unsaved changes.
	 */
	public static void save() {
		try {
			Files.createDirectories(CONFIG_PATH.getParent());
			try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
				GSON.toJson(config, writer);
			}
		} catch (IOException exception) {
			OverlayStatsClient.LOGGER.error("Could not save {}", CONFIG_PATH, exception);
		}
	}

	/**
	 * Staggers new drafts downward by 12 pixels per existing entry, capped at ten: with 3 entries
	 * y is 8 + 3*12 = 44, and with 15 entries y stays at 8 + 10*12 = 128.
	 */
	public static OverlayEntry createElementDraft() {
		int index = config.activeEntries().size();
		return new OverlayEntry("NEW ELEMENT: %time", Anchor.TOP_LEFT, 8, 8 + Math.min(index, 10) * 12);
	}

	public static void add(OverlayEntry entry) {
		if (entry == null) {
			return;
		}
		config.activeEntries().add(entry.copy());
		config.normalize();
		save();
	}

	/**
	 * Matches by id in the active preset only; if no entry has that id, nothing is added or saved.
	 */
	public static void replace(OverlayEntry replacement) {
		if (replacement == null || replacement.id == null) {
			return;
		}
		List<OverlayEntry> entries = config.activeEntries();
		for (int i = 0; i < entries.size(); i++) {
			if (replacement.id.equals(entries.get(i).id)) {
				entries.set(i, replacement.copy());
				config.normalize();
				save();
				return;
			}
		}
	}

	public static void delete(String id) {
		// A null id removes nothing; unlike add and replace, this skips normalize, since removing
		// entries cannot break its invariants.
		config.activeEntries().removeIf(entry -> id != null && id.equals(entry.id));
		save();
	}

	public static void selectPreset(int preset) {
		// Out-of-range values are clamped, for example 12 becomes 9 and -1 becomes 0.
		config.activePreset = Math.max(0, Math.min(preset, OverlayConfig.PRESET_COUNT - 1));
		config.normalize();
		save();
	}

	public static void resetAll() {
		config = OverlayConfig.defaults();
		save();
	}

	private static void backupBrokenConfig() {
		try {
			if (Files.exists(CONFIG_PATH)) {
				Files.copy(CONFIG_PATH, CONFIG_PATH.resolveSibling("overlaystats.broken.json"), StandardCopyOption.REPLACE_EXISTING);
			}
		} catch (IOException ignored) {
			// A failed backup must not prevent the HUD from starting.
		}
	}
}
