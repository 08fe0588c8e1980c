/*
 * Checks ConfigManager against the config file it writes, with TestGame.start run before each
 * test. One test follows a draft through add, replace, delete, preset selection and reset, reading
 * the file after each step. Others write a hand-made file, call load, and check how old entry
 * lists, out-of-range values, a misplaced showcase and unparsable text are handled.
 */
package dev.willy.overlaystats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;

import dev.willy.overlaystats.config.Anchor;
import dev.willy.overlaystats.config.ConfigManager;
import dev.willy.overlaystats.config.OverlayConfig;
import dev.willy.overlaystats.config.OverlayEntry;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConfigManagerTest {
    @BeforeEach
    void start() throws Exception {
        TestGame.start();
    }

    @Test
    void everyChangeIsWrittenAtOnce() throws Exception {
        // A fresh draft starts at y 20 with the template "NEW ELEMENT: %time", which the next
        // assertion looks for in the file.
        OverlayEntry draft = ConfigManager.createElementDraft();
        assertEquals(20, draft.y);
        ConfigManager.add(draft);
        assertTrue(TestGame.file().contains("NEW ELEMENT: %time"));
        // The same draft object is edited and passed to replace; the anchor is written as its enum
        // name in quotes.
        draft.template = "Changed %fps";
        draft.anchor = Anchor.BOTTOM_CENTER;
        ConfigManager.replace(draft);
        assertTrue(TestGame.file().contains("Changed %fps") && TestGame.file().contains("\"BOTTOM_CENTER\""));
        ConfigManager.delete(draft.id);
        assertFalse(TestGame.file().contains("Changed %fps"));
        // Only ten presets exist, so asking for 15 is stored as the last index, 9.
        ConfigManager.selectPreset(15);
        assertTrue(TestGame.file().contains("\"activePreset\": 9"));
        ConfigManager.resetAll();
        // resetAll also brings the active preset back to 0.
        assertTrue(TestGame.file().contains("\"activePreset\": 0"));
    }

    @Test
    void legacyEntriesBecomeTemplates() throws Exception {
        // Old format: a type and label per entry, with no presets. The label " hp " is trimmed and
        // upper-cased, and a blank label leaves the bare variable.
        Files.writeString(TestGame.CONFIG, "{\"entries\": [{\"type\": \"HEALTH\", \"label\": \" hp \"}, {\"type\": \"DAY\"}, {\"type\": \"FPS\", \"label\": \"\"}]}");
        ConfigManager.load();
        List<OverlayEntry> entries = ConfigManager.get().presetEntries(0);
        assertEquals(List.of("HP: %health_full", "DAY: %day", "%fps"), entries.stream().map(entry -> entry.template).toList());
        // Only the converted DAY entry gets dayStartAtOne.
        assertTrue(entries.get(1).options.dayStartAtOne);
        assertFalse(entries.get(0).options.dayStartAtOne);
        // Load rewrites the file at once without the old keys.
        assertFalse(TestGame.file().contains("\"type\"") || TestGame.file().contains("\"label\""));
    }

    @Test
    void loadingRepairsPresetsIdsAndScale() throws Exception {
        // Wrong on purpose: activePreset out of range, a blank preset name, a duplicate id, scales
        // 20 and 0, and a null entry.
        Files.writeString(TestGame.CONFIG, "{\"activePreset\": 42, \"presets\": [{\"name\": \" \", \"entries\": ["
                + "{\"id\": \"a\", \"template\": \"x\", \"scale\": 20}, {\"id\": \"a\", \"template\": \"y\", \"scale\": 0}, null]}]}");
        ConfigManager.load();
        OverlayConfig config = ConfigManager.get();
        // Load pads to ten presets, clamps 42 to 9, names the blank preset "Preset 1" and drops
        // the null entry.
        assertEquals(10, config.presets.size());
        assertEquals(9, config.activePreset);
        assertEquals("Preset 1", config.presets.get(0).name);
        List<OverlayEntry> entries = config.presetEntries(0);
        assertEquals(2, entries.size());
        assertEquals("a", entries.get(0).id);
        // The first entry keeps id "a"; the duplicate gets a new id, which is also written to the
        // file.
        assertNotEquals("a", entries.get(1).id);
        // A scale of 20 is clamped to 10, and 0 is replaced by 1.
        assertEquals(10.0F, entries.get(0).scale);
        assertEquals(1.0F, entries.get(1).scale);
        // The added presets come with defaults; the last holds seven entries.
        assertEquals(7, config.presetEntries(9).size());
        assertTrue(TestGame.file().contains(entries.get(1).id));
    }

    @Test
    void showcaseInPresetFiveMovesToTheLastPreset() throws Exception {
        OverlayConfig stored = OverlayConfig.defaults();
        // Builds a stored config in which the showcase entries sit in preset 5 (index 4) and the
        // last preset is empty.
        stored.presets.get(4).entries.addAll(stored.presets.get(9).entries);
        stored.presets.get(9).entries.clear();
        Files.writeString(TestGame.CONFIG, new Gson().toJson(stored));
        ConfigManager.load();
        assertTrue(ConfigManager.get().presetEntries(4).isEmpty());
        assertEquals("Day %day  |  %time  |  %weather", ConfigManager.get().presetEntries(9).get(0).template);
    }

    @Test
    void unreadableFileIsCopiedAsideAndDefaultsRestored() throws Exception {
        Files.writeString(TestGame.CONFIG, "this is { not json");
        ConfigManager.load();
        // The unreadable text is kept unchanged beside the config before the defaults replace it.
        assertEquals("this is { not json", Files.readString(TestGame.CONFIG.resolveSibling("overlaystats.broken.json")));
        assertEquals("DAY %day", ConfigManager.get().activeEntries().get(0).template);
        assertTrue(TestGame.file().contains("DAY %day"));
    }
}
