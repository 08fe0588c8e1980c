/*
 * Checks $ item tokens in templates: the item icons drawn inline on a HUD line, and how renderRich
 * splits the text into text and icon segments. It also shows which tokens are left as literal
 * text.
 */
package dev.willy.overlaystats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.willy.overlaystats.config.Anchor;
import dev.willy.overlaystats.config.ConfigManager;
import dev.willy.overlaystats.config.OverlayEntry;
import dev.willy.overlaystats.hud.TemplateEngine;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ItemIconsTest {
    private Minecraft client;

    @BeforeEach
    void start() throws Exception {
        client = TestGame.start();
    }

    @Test
    void iconsDrawInTheHudLineWithTextCentred() throws Exception {
        OverlayEntry entry = ConfigManager.get().activeEntries().get(0);
        entry.template = "$diamond_pickaxe x%main_hand_count $minecraft:bread";
        // replace stores the edited entry, so the next frame draws the new template.
        ConfigManager.replace(entry);
        String frame = TestGame.run("frame");
        // Icons are 16 high and advance 18; the 9-high text sits 3 lower.
        assertTrue(frame.contains("hud item minecraft:diamond_pickaxe 8,8"), frame);
        // Icon at x 8 plus an advance of 18 gives 26, and the text sits at 8 + 3 = 11; " x1 " is 4
        // characters, 24 wide, so the bread icon starts at 50.
        assertTrue(frame.contains("hud text 26,11 #FFFFFFFF shadow \" x1 \""), frame);
        assertTrue(frame.contains("hud item minecraft:bread 50,8"), frame);
        // Width 8 + 18 + 24 + 18 = 68, plus 2 padding, gives 70; height 8 + 16 + 2 gives 26.
        assertTrue(frame.contains("hud fill 6,6 to 70,26 #88000000"), frame);
    }

    @Test
    void segmentsSplitAroundIcons() {
        // A bare name such as "$diamond" resolves to the minecraft item, and the "!" after it
        // becomes its own text segment.
        List<TemplateEngine.Segment> segments = TemplateEngine.renderRich(client, entry("Hi $diamond!")).segments();
        assertEquals(new TemplateEngine.TextSegment("Hi "), segments.get(0));
        assertEquals(Items.DIAMOND, ((TemplateEngine.IconSegment) segments.get(1)).stack().getItem());
        assertEquals(new TemplateEngine.TextSegment("!"), segments.get(2));
    }

    @Test
    void airUnknownAndInvalidItemsStayText() {
        // Air, an unknown id, upper case, "$stone." and a namespace other than minecraft all stay
        // as typed.
        List<TemplateEngine.Segment> segments = TemplateEngine.renderRich(client, entry("$air $nosuch $Diamond $stone. $other:stone")).segments();
        assertTrue(segments.stream().allMatch(segment -> segment instanceof TemplateEngine.TextSegment));
        // Joining the text segments gives back the exact input, so nothing is dropped or changed.
        assertEquals("$air $nosuch $Diamond $stone. $other:stone",
                String.join("", segments.stream().map(segment -> ((TemplateEngine.TextSegment) segment).text()).toList()));
    }

    private static OverlayEntry entry(String template) {
        return new OverlayEntry(template, Anchor.TOP_LEFT, 0, 0);
    }
}
