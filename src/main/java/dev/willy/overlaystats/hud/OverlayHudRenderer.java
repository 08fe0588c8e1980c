/*
 * Draws each enabled overlay entry onto the HUD every frame. render stops early when the config is
 * disabled or there is no player or level. Otherwise it asks TemplateEngine.renderRich for each
 * active entry's line of text and item-icon segments, and passes each non-empty line to drawEntry.
 * drawEntry measures the line unscaled with width and height and places the scaled box against the
 * entry's anchor. It then pushes a translated and scaled pose, so the background and drawLine can
 * work from a local origin.
 */
package dev.willy.overlaystats.hud;

import dev.willy.overlaystats.config.Anchor;
import dev.willy.overlaystats.config.ConfigManager;
import dev.willy.overlaystats.config.OverlayEntry;

import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public final class OverlayHudRenderer {
    private OverlayHudRenderer() {
    }

    public static void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        Minecraft client = Minecraft.getInstance();
        if (!ConfigManager.get().enabled || client.player == null || client.level == null) {
            return;
        }

        int screenWidth = client.getWindow().getGuiScaledWidth();
        int screenHeight = client.getWindow().getGuiScaledHeight();

        for (OverlayEntry entry : ConfigManager.get().activeEntries()) {
            if (!entry.enabled) {
                continue;
            }
            TemplateEngine.RichLine line = TemplateEngine.renderRich(client, entry);
            // An entry hidden by its template options comes back as an empty line, so it is
            // skipped rather than drawn as a bare background.
            if (line.isEmpty()) {
                continue;
            }
            drawEntry(graphics, client, entry, line, screenWidth, screenHeight);
        }
    }

    /**
     * The whole string becomes one TextSegment, so any $item text in it is drawn literally rather
     * than as an icon.
     */
    public static void drawEntry(GuiGraphicsExtractor graphics, Minecraft client, OverlayEntry entry, String line, int screenWidth, int screenHeight) {
        drawEntry(graphics, client, entry, new TemplateEngine.RichLine(List.of(new TemplateEngine.TextSegment(line))), screenWidth, screenHeight);
    }

    public static void drawEntry(GuiGraphicsExtractor graphics, Minecraft client, OverlayEntry entry, TemplateEngine.RichLine line, int screenWidth, int screenHeight) {
        float scale = scale(entry);
        int width = width(client, line);
        int height = height(client, line);
        // Only placement uses the scaled size, while drawing happens in unscaled local units.
        // Example: a 100-wide line at scale 1.5 is 150 wide, so TOP_RIGHT with x = -5 on a
        // 480-wide screen starts at 480 - 5 - 150 = 325.
        int scaledWidth = Math.round(width * scale);
        int scaledHeight = Math.round(height * scale);
        // A missing anchor falls back to TOP_LEFT, so neither switch below ever receives null.
        Anchor anchor = entry.anchor == null ? Anchor.TOP_LEFT : entry.anchor;

        int x = switch (anchor) {
            case TOP_LEFT, CENTER_LEFT, BOTTOM_LEFT -> entry.x;
            // Centres on the screen midpoint plus the offset. For example, 480 wide, x = 0 and
            // scaled width 150 give 240 - 75 = 165, with integer division dropping odd halves.
            case TOP_CENTER, CENTER, BOTTOM_CENTER -> screenWidth / 2 + entry.x - scaledWidth / 2;
            case TOP_RIGHT, CENTER_RIGHT, BOTTOM_RIGHT -> screenWidth + entry.x - scaledWidth;
        };
        int y = switch (anchor) {
            case TOP_LEFT, TOP_CENTER, TOP_RIGHT -> entry.y;
            case CENTER_LEFT, CENTER, CENTER_RIGHT -> screenHeight / 2 + entry.y - scaledHeight / 2;
            case BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT -> screenHeight + entry.y - scaledHeight;
        };

        // Translating before scaling keeps the entry's top-left at (x, y) and scales the content
        // away from it. The pop at the end stops one entry's transform from leaking into the next.
        graphics.pose().pushMatrix();
        graphics.pose().translate(x, y);
        graphics.pose().scale(scale);

        if (entry.background) {
            // The 2-unit padding is in local units, so it scales with the entry. It lies outside
            // the size used for anchoring, so it reaches past the anchored box.
            graphics.fill(-2, -2, width + 2, height + 2, entry.backgroundColor);
        }
        drawLine(graphics, client, entry, line, 0, 0);

        graphics.pose().popMatrix();
    }

    public static void drawLine(GuiGraphicsExtractor graphics, Minecraft client, OverlayEntry entry, TemplateEngine.RichLine line, int x, int y) {
        int cursor = x;
        int height = height(client, line);
        for (TemplateEngine.Segment segment : line.segments()) {
            if (segment instanceof TemplateEngine.TextSegment textSegment) {
                // Text is centred vertically within the line height; for example, a 9-unit font
                // line next to a 16-unit icon is drawn 3 units lower.
                int textY = y + (height - client.font.lineHeight) / 2;
                graphics.text(client.font, textSegment.text(), cursor, textY, entry.textColor, entry.shadow);
                cursor += client.font.width(textSegment.text());
            } else if (segment instanceof TemplateEngine.IconSegment iconSegment) {
                int iconY = y + (height - 16) / 2;
                graphics.item(iconSegment.stack(), cursor, iconY);
                // This 18-unit advance must match width(); it leaves 2 units beyond the 16 used to
                // centre the icon.
                cursor += 18;
            }
        }
    }

    public static int width(Minecraft client, TemplateEngine.RichLine line) {
        int width = 0;
        for (TemplateEngine.Segment segment : line.segments()) {
            if (segment instanceof TemplateEngine.TextSegment textSegment) {
                width += client.font.width(textSegment.text());
            } else if (segment instanceof TemplateEngine.IconSegment) {
                width += 18;
            }
        }
        return width;
    }

    public static int height(Minecraft client, TemplateEngine.RichLine line) {
        for (TemplateEngine.Segment segment : line.segments()) {
            if (segment instanceof TemplateEngine.IconSegment) {
                return Math.max(16, client.font.lineHeight);
            }
        }
        return client.font.lineHeight;
    }

    public static float scale(OverlayEntry entry) {
        // A null entry or a non-positive scale means 1, and the result is clamped to 0.25–10. For
        // example, 0 gives 1, 0.1 gives 0.25 and 20 gives 10.
        return entry == null ? 1.0F : Math.max(0.25F, Math.min(10.0F, entry.scale <= 0.0F ? 1.0F : entry.scale));
    }
}
