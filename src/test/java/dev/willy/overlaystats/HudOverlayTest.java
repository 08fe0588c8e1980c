/*
 * Checks what the registered HUD element draws, read back as Draw records from a recording
 * GuiGraphicsExtractor. It covers the default preset's box and text, placement for each anchor and
 * scale on a 960 × 540 GUI, and the cases where nothing is drawn. Each test starts from the
 * default config written by TestGame.start.
 */
package dev.willy.overlaystats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.willy.overlaystats.config.Anchor;
import dev.willy.overlaystats.config.ConfigManager;
import dev.willy.overlaystats.config.OverlayEntry;
import dev.willy.overlaystats.hud.OverlayHudRenderer;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.GuiGraphicsExtractor.Draw;
import net.minecraft.client.player.LocalPlayer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HudOverlayTest {
    private Minecraft client;

    @BeforeEach
    void start() throws Exception {
        client = TestGame.start();
    }

    @Test
    void defaultPresetDrawsTheDayWithBoxColourAndShadow() throws Exception {
        // "DAY 3" is 5 characters of 6 units, so 30 wide and 9 high; with 2 units of padding the
        // box spans 6 to 40 across and 6 to 19 down.
        assertTrue(TestGame.run("frame").contains("hud text 8,8 #FFFFFFFF shadow \"DAY 3\""));
        // The box comes first in the draw list, so the text is drawn over it.
        Draw box = TestGame.hud().get(0);
        assertEquals(new Draw("fill", "", 6, 6, 40, 19, 0x88000000, false), box);
    }

    @Test
    void givenTextIsDrawnInPlaceOfTheTemplate() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        // The given text replaces the rendered template; the draws are the box fill, with empty
        // text, and then "Preview".
        OverlayHudRenderer.drawEntry(graphics, client, ConfigManager.get().activeEntries().get(0), "Preview", 960, 540);
        assertEquals(List.of("", "Preview"), graphics.draws().stream().map(Draw::text).toList());
    }

    @Test
    void anchorsPlaceTheScaledSizeFromEachEdge() {
        // Removing the default entry leaves only the three entries added below.
        ConfigManager.delete(ConfigManager.get().activeEntries().get(0).id);
        ConfigManager.add(entry("ABCD", Anchor.TOP_RIGHT, -4, 4, 1.5F));
        ConfigManager.add(entry("AB", Anchor.CENTER, 0, 0, 1.0F));
        ConfigManager.add(entry("A", Anchor.BOTTOM_LEFT, 8, -10, 1.0F));

        // 960 x 540 GUI units: "ABCD" is 24 wide, 36 at scale 1.5.
        Draw right = TestGame.hudText("ABCD");
        // Right edge 960 - 4 = 956, minus the width of 36, gives 920.
        assertEquals(920, right.x());
        assertEquals(4, right.y());
        // Line height 9 at scale 1.5 gives 13.5.
        assertEquals(13.5F, right.y2() - right.y());
        assertEquals(0xFF123456, right.color());
        assertFalse(right.shadow());
        Draw center = TestGame.hudText("AB");
        // "AB" is 12 wide, so (960 - 12) / 2 = 474; (540 - 9) / 2 = 265.5 lands on 266.
        assertEquals(474, center.x());
        assertEquals(266, center.y());
        Draw bottom = TestGame.hudText("A");
        assertEquals(8, bottom.x());
        // From the bottom: 540 - 9 - 10 = 521.
        assertEquals(521, bottom.y());
        // All three entries have their background switched off, so no box is filled.
        assertTrue(TestGame.hud().stream().noneMatch(draw -> draw.kind().equals("fill")));
    }

    @Test
    void nothingIsDrawnWhenOffDisabledOrOutOfGame() {
        // The global switch off draws nothing at all.
        ConfigManager.get().enabled = false;
        assertTrue(TestGame.hud().isEmpty());
        ConfigManager.get().enabled = true;
        // With no player, nothing is drawn either.
        client.player = null;
        assertTrue(TestGame.hud().isEmpty());
        client.player = new LocalPlayer("Alex");
        // An entry switched off alone loses its text.
        ConfigManager.get().activeEntries().get(0).enabled = false;
        assertNull(TestGame.hudText("DAY 3"));
    }

    /**
     * Gives every test entry the same colour, no shadow and no background, so the asserts can
     * check them.
     */
    private static OverlayEntry entry(String template, Anchor anchor, int x, int y, float scale) {
        OverlayEntry entry = new OverlayEntry(template, anchor, x, y);
        entry.scale = scale;
        entry.textColor = 0xFF123456;
        entry.shadow = false;
        entry.background = false;
        return entry;
    }
}
