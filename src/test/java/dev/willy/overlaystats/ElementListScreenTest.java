/*
 * Exercises the element list screen opened with J, using TestGame clicks and ConfigManager's
 * state. It covers paging through many entries and its clamping after deletes, the enable, overlay
 * and preset-tab toggles that write to the file at once, and the toolbar buttons. screenAfter
 * opens each target screen, escapes, and checks the same list instance is shown again.
 */
package dev.willy.overlaystats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.willy.overlaystats.config.Anchor;
import dev.willy.overlaystats.config.ConfigManager;
import dev.willy.overlaystats.config.OverlayEntry;
import dev.willy.overlaystats.screen.OverlayAboutScreen;
import dev.willy.overlaystats.screen.OverlayItemScreen;
import dev.willy.overlaystats.screen.TemplateHelpScreen;

import net.minecraft.client.gui.screens.Screen;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ElementListScreenTest {
    @BeforeEach
    void start() throws Exception {
        TestGame.start();
    }

    @Test
    void pagesThroughEntriesAndClampsAfterDeletingTheLastPage() throws Exception {
        for (int i = 1; i <= 20; i++) {
            // Together with the default DAY entry this makes 21 entries.
            ConfigManager.add(new OverlayEntry("Element " + i, Anchor.TOP_LEFT, 8, 8));
        }
        TestGame.run("key J");
        // 16 rows fit on a 540-high screen: 21 entries make two pages.
        assertNotNull(TestGame.widget("1 / 2"));
        // The previous-page button is inactive on the first page, and the next-page button on the
        // last.
        assertFalse(TestGame.widget("<").active);
        TestGame.run("click >");
        assertNotNull(TestGame.widget("2 / 2"));
        assertFalse(TestGame.widget(">").active);
        // Page two starts at the 17th entry, which is Element 16 because the default entry comes
        // first.
        assertEquals("Element 16", TestGame.widgetTexts().get(0));
        // Five deletes empty page two, so the page count drops and the view returns to page one.
        TestGame.run("click Delete", "click Delete", "click Delete", "click Delete", "click Delete");
        assertNotNull(TestGame.widget("1 / 1"));
        assertEquals(16, ConfigManager.get().activeEntries().size());
        assertFalse(TestGame.file().contains("Element 20"));
    }

    @Test
    void togglesAndPresetTabsSaveAtOnce() throws Exception {
        // The first row's Enabled button toggles that entry, relabels itself and saves at once.
        TestGame.run("key J", "click Enabled");
        assertNotNull(TestGame.widget("Disabled"));
        assertTrue(TestGame.file().contains("\"enabled\": false"));
        // The overlay-wide switch empties the HUD without changing the entries.
        TestGame.run("click Overlay: ON");
        assertFalse(ConfigManager.get().enabled);
        assertTrue(TestGame.hud().isEmpty());
        TestGame.run("click Overlay: OFF");

        // Tab 3 selects preset index 2; the selected tab is bracketed and inactive, and an empty
        // preset shows the hint.
        String frame = TestGame.run("click 3");
        assertEquals(2, ConfigManager.get().activePreset);
        assertFalse(TestGame.widget("[3]").active);
        assertTrue(frame.contains("No elements yet. Select Add below to create one."));
        // The last preset holds the showcase entries.
        TestGame.run("click 10");
        assertNotNull(TestGame.widget("Day %day  |  %time  |  %weather"));
    }

    @Test
    void toolbarOpensTheOtherScreensResetsAndCloses() throws Exception {
        TestGame.run("key J");
        Screen list = TestGame.screen();
        assertInstanceOf(OverlayItemScreen.class, screenAfter("click Add"));
        assertInstanceOf(OverlayItemScreen.class, screenAfter("click DAY %day"));
        assertInstanceOf(TemplateHelpScreen.class, screenAfter("click Variables"));
        assertInstanceOf(OverlayAboutScreen.class, screenAfter("click ?"));

        ConfigManager.add(new OverlayEntry("Custom", Anchor.TOP_LEFT, 8, 8));
        // Reset all asks for confirmation; Cancel returns to the same list with both entries
        // intact.
        TestGame.run("click Reset all", "click Cancel");
        assertSame(list, TestGame.screen());
        assertEquals(2, ConfigManager.get().activeEntries().size());
        TestGame.run("click Reset all", "click Reset");
        // Confirming leaves only the single default entry and drops Custom from the file.
        assertEquals(1, ConfigManager.get().activeEntries().size());
        assertFalse(TestGame.file().contains("Custom"));

        TestGame.run("click Done");
        assertNull(TestGame.screen());
    }

    /**
     * Fails unless Escape returns to the very same list screen object, then hands back whatever
     * screen the click opened.
     */
    private static Screen screenAfter(String click) throws Exception {
        Screen list = TestGame.screen();
        TestGame.run(click);
        Screen opened = TestGame.screen();
        TestGame.run("key ESCAPE");
        assertSame(list, TestGame.screen());
        return opened;
    }
}
