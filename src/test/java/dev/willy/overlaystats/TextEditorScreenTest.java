/*
 * Opens the template editor for the default entry and checks its suggestion list: "%" offers
 * variables and "$" offers item icons. Clicking a suggestion inserts it at the cursor, and the box
 * keeps the focus. Done returns to the element screen with the new text.
 */
package dev.willy.overlaystats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.willy.overlaystats.screen.OverlayItemScreen;

import java.util.List;

import net.minecraft.client.gui.components.EditBox;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TextEditorScreenTest {
    @BeforeEach
    void start() throws Exception {
        TestGame.start();
        // Each test starts in the editor holding "DAY %day".
        TestGame.run("key J", "click DAY %day", "click Edit Element");
    }

    @Test
    void variableSuggestionInsertsAtTheCursorAndDoneKeepsTheText() throws Exception {
        // HOME moves the cursor to 0, so the "%" goes before the existing text.
        TestGame.run("key HOME", "type %");
        assertEquals(6, suggestions().size());
        TestGame.run("type xp_");
        // The prefix xp_ narrows the list to three.
        assertEquals(List.of("%xp_level - Experience level", "%xp_percent - Level progress percent", "%xp_full - Level and progress"), suggestions());
        TestGame.run("click %xp_full - Level and progress");
        // The typed "%xp_" is replaced by the full token, and "%xp_full" is 8 characters, so the
        // cursor sits at 8.
        assertEquals("%xp_fullDAY %day", box().getValue());
        assertEquals(8, box().getCursorPosition());
        // The cursor now ends the inserted token, so it is offered again.
        assertEquals(List.of("%xp_full - Level and progress"), suggestions());
        // The box keeps the focus, so typing goes on at the cursor.
        TestGame.run("type  ");
        assertEquals("%xp_full DAY %day", box().getValue());
        TestGame.run("click Done");
        assertTrue(TestGame.screen() instanceof OverlayItemScreen);
        assertTrue(TestGame.widgetTexts().contains("Edit Element"));
        assertTrue(TestGame.run("frame").contains("\"%xp_full DAY %day\""));
    }

    @Test
    void itemSuggestionsFollowDollar() throws Exception {
        // With no key press the cursor is at the end, so " $dia" is appended.
        TestGame.run("type  $dia");
        assertEquals(List.of("$diamond - Item icon", "$diamond_pickaxe - Item icon"), suggestions());
        // "mond_" extends the token to "$diamond_" before the click completes it.
        TestGame.run("type mond_", "click $diamond_pickaxe - Item icon");
        assertEquals("DAY %day $diamond_pickaxe", box().getValue());
        assertEquals(box().getValue().length(), box().getCursorPosition());
        // The inserted token draws as an item icon.
        assertTrue(TestGame.run("frame").contains("item minecraft:diamond_pickaxe"));
    }

    private static EditBox box() {
        // Child 0 of the editor is its edit box.
        return (EditBox) TestGame.screen().children().get(0);
    }

    private static List<String> suggestions() {
        // Suggestion labels pair a token with its description using " - ".
        return TestGame.widgetTexts().stream().filter(text -> text.contains(" - ")).toList();
    }
}
