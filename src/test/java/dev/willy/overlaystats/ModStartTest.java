/*
 * Checks what mod startup leaves behind: the config file, the HUD element registered just before
 * vanilla chat, the open-config key in the mod's own category, and a single init line in the log.
 * It also checks that J presses are handled on tick and that each press opens a new config screen.
 */
package dev.willy.overlaystats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.willy.overlaystats.screen.OverlayConfigScreen;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ModStartTest {
    @BeforeEach
    void start() throws Exception {
        TestGame.start();
    }

    @Test
    void startFromFabricModJsonWiresConfigHudKeyAndLog() throws Exception {
        assertTrue(Files.exists(TestGame.CONFIG));
        List<Identifier> order = HudElementRegistry.order();
        int chat = order.indexOf(VanillaHudElements.CHAT);
        // The statistics element sits directly before chat in the HUD order.
        assertEquals(Identifier.fromNamespaceAndPath("overlaystats", "statistics"), order.get(chat - 1));
        // orElseThrow fails the test if the key was never registered.
        KeyMapping key = KeyMapping.ALL.stream().filter(mapping -> mapping.getName().equals("key.overlaystats.open_config")).findFirst().orElseThrow();
        assertEquals(Identifier.fromNamespaceAndPath("overlaystats", "main"), key.getCategory().id());
        List<String> log = Files.readAllLines(Path.of("target", "test-game.log"));
        // start calls Main.boot before every test, yet the log holds one init line, so the mod
        // initialises only once however often the host boots.
        assertEquals(1, log.stream().filter(line -> line.contains("Overlay Stats initialized for Minecraft 26.2")).count());
    }

    @Test
    void jThenATickOpensAFreshElementListForEveryPress() throws Exception {
        TestGame.run("key J");
        Screen first = TestGame.screen();
        assertInstanceOf(OverlayConfigScreen.class, first);

        // Two presses queued between ticks each open a screen; the queue is empty afterwards.
        KeyMapping.click(74);
        // 74 is the GLFW key code for J; both presses are only queued here.
        KeyMapping.click(74);
        // One tick handles both queued presses, leaving a screen different from the first.
        Main.tick(1);
        Screen second = TestGame.screen();
        assertInstanceOf(OverlayConfigScreen.class, second);
        assertNotSame(first, second);
        // With the queue empty, a further tick keeps the same screen.
        Main.tick(1);
        assertSame(second, TestGame.screen());
    }
}
