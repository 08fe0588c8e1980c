/*
 * Drives the element editor through TestGame's scripted commands (keys, clicks, typing, frame
 * dumps) and checks the widgets, the drawn HUD, ConfigManager's entries and the saved file. J
 * opens the list screen, and clicking an entry or Add opens the editor. The tests cover adding
 * text through variable suggestions, repairing typed colours, the option toggles shown for a
 * template's variables, and Cancel or a blank template.
 */
package dev.willy.overlaystats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.willy.overlaystats.config.Anchor;
import dev.willy.overlaystats.config.ConfigManager;
import dev.willy.overlaystats.config.OverlayEntry;
import dev.willy.overlaystats.screen.OverlayConfigScreen;
import dev.willy.overlaystats.screen.OverlayItemScreen;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ElementEditorScreenTest {
    // Centres of the four colour boxes on a 960 x 540 screen.
    private static final String TEXT_RGB = "633 152";
    private static final String TEXT_OPACITY = "827 152";
    private static final String BACKGROUND_RGB = "633 194";
    private static final String BACKGROUND_OPACITY = "827 194";

    @BeforeEach
    void start() throws Exception {
        TestGame.start();
    }

    @Test
    void addedElementLandsInListHudAndFile() throws Exception {
        // Typing "%he" offers suggestions, and picking the health_full line completes the
        // template.
        TestGame.run("key J", "click Add", "click Edit Element", "type  HP %he", "click %health_full - Current / maximum health", "click Done");
        String frame = TestGame.run("frame");
        assertTrue(frame.contains("\"NEW ELEMENT: %time HP %health_full\""), frame);
        // The frame shows the test world's values, 10:30 and 17.5 of 20 health, in opaque white
        // with a shadow.
        assertTrue(frame.contains("text 48,152 #FFFFFFFF shadow \"NEW ELEMENT: 10:30 HP 17.5 / 20\""), frame);
        TestGame.run("click Save");
        assertInstanceOf(OverlayConfigScreen.class, TestGame.screen());
        assertNotNull(TestGame.widget("NEW ELEMENT: %time HP %health_full"));
        assertTrue(TestGame.file().contains("NEW ELEMENT: %time HP %health_full"));
        // The added element keeps the draft's y of 20.
        assertEquals(20, TestGame.hudText("NEW ELEMENT: 10:30 HP 17.5 / 20").y());
    }

    @Test
    void typedColoursFallBackPartByPartAndSurviveOtherScreens() throws Exception {
        TestGame.run("key J", "click DAY %day");
        // "zz" is not hex, 50 is a valid opacity, "#ff0000" has a hash and lower case, and 250 is
        // over 100.
        retype(TEXT_RGB, 6, "zz");
        retype(TEXT_OPACITY, 3, "50");
        retype(BACKGROUND_RGB, 6, "#ff0000");
        retype(BACKGROUND_OPACITY, 2, "250");
        // Moving to the text editor and the variables screen and back must not lose the typed box
        // contents.
        TestGame.run("click Edit Element", "click Done", "click Variables", "click Done");
        List<String> boxes = TestGame.widgetTexts();
        // The boxes show the repaired forms: white kept, hash dropped and upper-cased, opacity
        // clamped.
        assertTrue(boxes.containsAll(List.of("FFFFFF", "50", "FF0000", "100")), boxes.toString());
        TestGame.run("click Save");
        OverlayEntry saved = ConfigManager.get().activeEntries().get(0);
        // "zz" keeps the old white; 50% is alpha 0x80; 250% is clamped to 100%.
        assertEquals(0x80FFFFFF, saved.textColor);
        // Red with the 100% opacity clamped above, so alpha is FF.
        assertEquals(0xFFFF0000, saved.backgroundColor);
    }

    @Test
    void behaviourAndOptionTogglesFollowTheTemplate() throws Exception {
        // Added after the default DAY entry, so it is second in the active list.
        ConfigManager.add(new OverlayEntry("%target_health %ping", Anchor.TOP_LEFT, 8, 30));
        TestGame.run("key J", "click %target_health %ping");
        List<String> texts = TestGame.widgetTexts();
        // Toggles appear only for variables in the template, so no %day toggle is listed.
        assertTrue(texts.containsAll(List.of("%target_entity - Hide missing: OFF", "%target_health - Hide unavailable: OFF",
                "Server/ping - Hide singleplayer: OFF")), texts.toString());
        assertFalse(texts.stream().anyMatch(text -> text.startsWith("%day")));
        // Shadow, background and enabled start ON, so one click each turns them off.
        TestGame.run("click Server/ping - Hide singleplayer: OFF", "click Shadow: ON", "click Background: ON", "click Enabled: ON", "click Save");
        OverlayEntry saved = ConfigManager.get().activeEntries().get(1);
        assertTrue(saved.options.hideWhenServerUnavailable);
        assertFalse(saved.shadow || saved.background || saved.enabled);
        // The target toggle was not clicked and stays off.
        assertFalse(saved.options.hideWhenTargetEntityMissing);
    }

    @Test
    void cancelKeepsTheEntryAndBlankTextSavesAsNewElement() throws Exception {
        // Cancel discards both clicked toggles, and nothing is written, so shadow is not stored as
        // false.
        TestGame.run("key J", "click DAY %day", "click %day - Start from 1: ON", "click Shadow: ON", "click Cancel");
        OverlayEntry day = ConfigManager.get().activeEntries().get(0);
        assertTrue(day.shadow && day.options.dayStartAtOne);
        assertFalse(TestGame.file().contains("\"shadow\": false"));

        TestGame.run("click DAY %day", "click Edit Element");
        // Eight backspaces clear the eight characters of "DAY %day".
        for (int i = 0; i < 8; i++) {
            TestGame.run("key BACKSPACE");
        }
        TestGame.run("click Done");
        assertInstanceOf(OverlayItemScreen.class, TestGame.screen());
        TestGame.run("click Save");
        // A blank template is saved as "New element" on the existing entry, not as an extra one.
        assertEquals("New element", ConfigManager.get().activeEntries().get(0).template);
        assertEquals(1, ConfigManager.get().activeEntries().size());
    }

    private static void retype(String box, int deletions, String text) throws Exception {
        // END moves the cursor after the old text so the backspaces that follow delete it.
        TestGame.run("click " + box, "key END");
        for (int i = 0; i < deletions; i++) {
            TestGame.run("key BACKSPACE");
        }
        TestGame.run("type " + text);
    }
}
