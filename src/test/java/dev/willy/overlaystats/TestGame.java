/*
 * Shared helpers for the tests, all working through the Minecraft singleton and static state, so
 * each test calls start first. start boots the host, deletes the config file so that
 * ConfigManager.load starts from defaults, rebuilds the sample world and closes any screen. run
 * feeds host commands. The other helpers read the open screen's widgets, the HUD draws and the
 * config file.
 */
package dev.willy.overlaystats;

import dev.willy.overlaystats.config.ConfigManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;

/** Starts the mod once through the example host, and gives each test a fresh config and sample world. */
final class TestGame {
    /**
     * The file sits in Fabric's config directory; ModStartTest checks that start has created it.
     */
    static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("overlaystats.json");

    private TestGame() {
    }

    static Minecraft start() throws Exception {
        Main.boot();
        // Deleting before load makes every test begin from the default config.
        Files.deleteIfExists(CONFIG);
        ConfigManager.load();
        Main.sampleWorld();
        // Closes any screen left open by an earlier test.
        Minecraft.getInstance().gui.setScreen(null);
        return Minecraft.getInstance();
    }

    /** Runs host commands, as a user types them, and returns the last frame. */
    static String run(String... commands) throws Exception {
        // With no commands, the result is an empty frame.
        String frame = "";
        for (String command : commands) {
            frame = Main.run(command);
        }
        return frame;
    }

    static Screen screen() {
        return Minecraft.getInstance().gui.screen();
    }

    static AbstractWidget widget(String text) {
        // Hidden widgets are skipped; the first match is returned, or null, which tests check with
        // assertNull.
        return screen().children().stream().filter(widget -> widget.visible && widget.shownText().equals(text)).findFirst().orElse(null);
    }

    static List<String> widgetTexts() {
        return screen().children().stream().filter(widget -> widget.visible).map(AbstractWidget::shownText).toList();
    }

    static List<GuiGraphicsExtractor.Draw> hud() {
        // A fresh recorder on each call means the list holds only this extraction's draws, in
        // drawing order.
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        HudElementRegistry.extractAll(graphics, DeltaTracker.ZERO);
        return graphics.draws();
    }

    static GuiGraphicsExtractor.Draw hudText(String text) {
        // Null when no text draw matches exactly.
        return hud().stream().filter(draw -> draw.kind().equals("text") && draw.text().equals(text)).findFirst().orElse(null);
    }

    static String file() throws Exception {
        return Files.readString(CONFIG);
    }
}
