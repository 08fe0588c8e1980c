/*
 * Drives the config screen through text host commands and checks the rendered frame text and the
 * class of the open screen. One test searches and scrolls the variable help list. The other
 * follows About-screen links through a confirmation step, and captures standard output to see
 * which link was opened.
 */
package dev.willy.overlaystats;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.willy.overlaystats.screen.OverlayAboutScreen;
import dev.willy.overlaystats.screen.OverlayConfigScreen;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HelpAndAboutScreenTest {
    @BeforeEach
    void start() throws Exception {
        TestGame.start();
        // Each test starts on the config screen that the J key opens, with the config and world
        // reset by start.
        TestGame.run("key J");
    }

    @Test
    void variablesHelpSearchesAndScrolls() throws Exception {
        String frame = TestGame.run("click Variables");
        // In frame text a draw reads "text x,y colour shadow" and labels sit in quotes; before any
        // scroll the first row at 44,61 is %day.
        assertTrue(frame.contains("\"138 variables\"") && frame.contains("text 44,61 #FFFFFFFF shadow \"%day\""), frame);
        // One wheel turn down moves three rows; outside the list it does nothing.
        frame = TestGame.run("scroll 400 100 -1");
        assertTrue(frame.contains("text 44,61 #FFFFFFFF shadow \"%time_ticks\""), frame);
        // The wheel at x 5 lies outside the list, so the first row stays %time_ticks.
        frame = TestGame.run("scroll 5 100 1");
        assertTrue(frame.contains("text 44,61 #FFFFFFFF shadow \"%time_ticks\""), frame);
        // The click focuses the search field so that the typed word filters the list down to 22
        // matches.
        frame = TestGame.run("click 400 522", "type Target");
        assertTrue(frame.contains("\"22 variables\"") && frame.contains("text 44,61 #FFFFFFFF shadow \"%target_type\""), frame);
        // Typing appends, so the search becomes "Targetzz" and nothing matches.
        frame = TestGame.run("type zz");
        assertTrue(frame.contains("No variables match your search.") && frame.contains("\"0 variables\""), frame);
        // Done leaves the help screen and returns to the config screen.
        TestGame.run("click Done");
        assertInstanceOf(OverlayConfigScreen.class, TestGame.screen());
    }

    @Test
    void aboutLinksAskFirstAndComeBack() throws Exception {
        PrintStream out = System.out;
        // The print stream flushes on every write, so each line is in the buffer when it is read
        // below.
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            // "?" opens the About screen, and a link button first asks for confirmation, showing
            // the URL in quotes.
            String frame = TestGame.run("click ?", "click Modrinth");
            assertTrue(frame.contains("\"https://modrinth.com/user/sample-creator\""), frame);
            // Confirming opens the link and then returns to the About screen.
            TestGame.run("click Open");
            assertInstanceOf(OverlayAboutScreen.class, TestGame.screen());
            // Cancelling a link also returns to the About screen, without opening the link.
            TestGame.run("click Support on Ko-fi", "click Cancel");
            assertInstanceOf(OverlayAboutScreen.class, TestGame.screen());
        } finally {
            // Restoring inside finally keeps a failed assertion from leaving System.out redirected
            // for later tests.
            System.setOut(out);
        }
        // Only the confirmed link is printed; the cancelled Ko-fi link leaves no trace in the
        // output.
        assertTrue(printed.toString().contains("Opening link: https://modrinth.com/user/sample-creator"));
        assertTrue(!printed.toString().contains("ko-fi"));
        TestGame.run("click Done");
        assertInstanceOf(OverlayConfigScreen.class, TestGame.screen());
    }
}
