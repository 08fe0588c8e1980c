/*
 * Opens the position and scale screen for the default entry and drives it with mouse and key
 * commands. It covers dragging the overlay, step buttons that repeat while held, typed values,
 * cycling the anchor, and dragging the panel, which stays within the screen. Save writes the
 * values into the active entry.
 */
package dev.willy.overlaystats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.willy.overlaystats.config.ConfigManager;
import dev.willy.overlaystats.config.OverlayEntry;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.gui.components.AbstractWidget;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PositionScreenTest {
    // The panel starts at 270,278 on a 960 x 540 screen; these are the X box and the X "+" button.
    private static final String X_BOX = "380 322";
    /**
     * Each value is an "x y" pair, added after "click" or "press".
     */
    private static final String X_PLUS = "466 322";

    @BeforeEach
    void start() throws Exception {
        TestGame.start();
        // Each test starts on the position screen of the default "DAY %day" entry.
        TestGame.run("key J", "click DAY %day", "click Adjust Position and Scale");
    }

    @Test
    void dragStepsAndBoxesMoveTheEntryThenSaveKeepsIt() throws Exception {
        TestGame.run("press 20 10", "drag 60 31", "release 60 31");
        // Only whole-unit moves apply: 40 right and 21 down.
        assertNotNull(TestGame.widget("48"));
        assertNotNull(TestGame.widget("29"));
        // From 48, one click of X "+" steps to 49.
        TestGame.run("click " + X_PLUS);
        assertNotNull(TestGame.widget("49"));
        // Holding for 700 ms repeats the step, and release anywhere ends it; the count depends on
        // timing, so only a lower bound is checked.
        TestGame.run("press " + X_PLUS, "wait 700", "release 0 0");
        // Child 0 is the X box.
        int held = Integer.parseInt(TestGame.screen().children().get(0).shownText());
        assertTrue(held >= 52, "held + stepped to " + held);
        // END and two backspaces clear the two digits, and the box keeps a lone "-" as typed.
        TestGame.run("click " + X_BOX, "key END", "key BACKSPACE", "key BACKSPACE", "type -");
        assertEquals("-", TestGame.screen().children().get(0).shownText());
        // Typing 5 makes -5; the box at 480,390 ends with "20" typed, and the scale saved below is
        // 10.0.
        TestGame.run("type 5", "click 480 390", "key BACKSPACE", "key BACKSPACE", "key BACKSPACE", "key BACKSPACE", "type 20");
        TestGame.run("click Done");
        // Done returns to the element screen, which shows the anchor and the position, with Y
        // still 29 from the drag.
        assertTrue(TestGame.run("frame").contains("Current: Top left  X -5  Y 29"));
        // Only Save writes the values into the config entry read below.
        TestGame.run("click Save");
        OverlayEntry saved = ConfigManager.get().activeEntries().get(0);
        assertEquals(-5, saved.x);
        assertEquals(10.0F, saved.scale);
    }

    @Test
    void anchorCyclesAllNineAndSeeThroughToggles() throws Exception {
        Set<String> names = new HashSet<>();
        for (int i = 0; i < 9; i++) {
            // Finds the anchor button by its label prefix, since its text changes on every click.
            AbstractWidget anchor = TestGame.screen().children().stream().filter(widget -> widget.shownText().startsWith("Anchor: ")).findFirst().orElseThrow();
            names.add(anchor.shownText());
            TestGame.run("click " + anchor.shownText());
        }
        // Nine clicks give nine different labels and wrap back to Top left.
        assertEquals(9, names.size());
        assertNotNull(TestGame.widget("Anchor: Top left"));
        TestGame.run("click [x] See-through BG");
        // Each click flips the checkbox mark in the label.
        assertNotNull(TestGame.widget("[ ] See-through BG"));
    }

    @Test
    void panelDragsFromEmptySpaceAndStaysOnScreen() throws Exception {
        // 275,283 is empty space just inside the panel's corner at 270,278, so the press drags the
        // panel itself.
        TestGame.run("press 275 283", "drag -500 -500", "release -500 -500");
        // Clamped to 6 from the left and 34 from the top: the X "-" button sits 14 and 34 inside.
        AbstractWidget minus = TestGame.widget("-");
        // 6 + 14 = 20 and 34 + 34 = 68.
        assertEquals(20, minus.getX());
        assertEquals(68, minus.getY());
        // The panel now starts at 6,34, so 275,43 still lands in its empty space.
        TestGame.run("press 275 43", "drag 2000 2000", "release 2000 2000");
        // The 420-wide panel clamps 6 from the right edge: 960 - 420 - 6 = 534, plus 14, gives
        // 548.
        assertEquals(960 - 420 - 6 + 14, TestGame.widget("-").getX());
    }
}
