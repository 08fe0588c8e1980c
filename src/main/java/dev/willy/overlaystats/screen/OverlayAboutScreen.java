/*
 * Shows an about page for the overlay: a dimmed full-screen backdrop, a bordered panel of fixed
 * description text, and a centered row of three buttons, two opening external links and one
 * closing the page. init() computes the panel bounds from the current screen size and places the
 * buttons. extractRenderState reads those bounds on every frame, so init must have run before the
 * first render. Closing returns to the parent screen, and the game keeps running while the page is
 * open.
 */
package dev.willy.overlaystats.screen;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.ConfirmLinkScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class OverlayAboutScreen extends Screen {
    private static final String MODRINTH_URL = "https://modrinth.com/user/sample-creator";
    private static final String KOFI_URL = "https://ko-fi.com/sample-creator";

    /**
     * Screen restored by onClose, so leaving this page returns to wherever it was opened from.
     */
    private final Screen parent;
    /**
     * Panel edges are zero until init runs. They are recomputed whenever init runs again, and are
     * read both by the renderer and by the width limit in line().
     */
    private int panelLeft;
    private int panelRight;
    private int panelTop;
    private int panelBottom;

    public OverlayAboutScreen(Screen parent) {
        super(Component.literal("About Overlay Stats"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // The panel is capped at 620 pixels wide and otherwise keeps a 14-pixel margin on each
        // side. With a width of 400, panelWidth is 372, panelLeft is 14 and panelRight is 386.
        int panelWidth = Math.min(620, width - 28);
        panelLeft = (width - panelWidth) / 2;
        panelRight = panelLeft + panelWidth;
        panelTop = 54;
        panelBottom = height - 48;

        // Buttons sit 34 pixels above the panel bottom, inside the panel. Their row is 138*3 + 8*2
        // = 430 pixels wide, so on an 854-pixel screen x starts at 212. The row is centered on the
        // screen, which is also the panel's center.
        int y = panelBottom - 34;
        int gap = 8;
        int span = 138;
        int totalWidth = span * 3 + gap * 2;
        int x = (width - totalWidth) / 2;

        // The link is not opened directly. A confirmation screen is shown first, with this page as
        // the screen to go back to.
        addRenderableWidget(Button.builder(Component.literal("Modrinth"), button ->
                ConfirmLinkScreen.confirmLinkNow(this, MODRINTH_URL, true)
        ).bounds(x, y, span, 20).build());
        x += span + gap;
        addRenderableWidget(Button.builder(Component.literal("Support on Ko-fi"), button ->
                ConfirmLinkScreen.confirmLinkNow(this, KOFI_URL, true)
        ).bounds(x, y, span, 20).build());
        x += span + gap;
        addRenderableWidget(Button.builder(Component.literal("Done"), button -> onClose()).bounds(x, y, span, 20).build());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        // Drawing order matters: the backdrop comes first, then the panel, then super draws the
        // buttons on top of the panel, and the text is drawn last over everything.
        graphics.fill(0, 0, width, height, 0xE6000000);
        drawPanel(graphics, panelLeft, panelTop, panelRight, panelBottom);
        super.extractRenderState(graphics, mouseX, mouseY, delta);

        // The title and byline sit above the panel, whose top is at y 54.
        centered(graphics, "Overlay Stats", 18, 0xFFFFFFFF, true);
        centered(graphics, "by sample-creator", 33, 0xFFCCCCCC, false);

        int x = panelLeft + 24;
        int y = panelTop + 28;
        line(graphics, "Build your own in-game HUD using editable overlay elements.", x, y, 0xFFFFFFFF);
        line(graphics, "Mix live variables, Minecraft item icons, colors, scale, anchors, and presets.", x, y + 18, 0xFFCCCCCC);
        line(graphics, "Use it for coordinates, time, target info, health, equipment, server stats, or anything you want visible while playing.", x, y + 36, 0xFFCCCCCC);
        line(graphics, "Links", x, y + 76, 0xFFFFFFFF);
        line(graphics, "Modrinth: " + MODRINTH_URL, x, y + 94, 0xFFAAAAAA);
        line(graphics, "Ko-fi: " + KOFI_URL, x, y + 110, 0xFFAAAAAA);
        line(graphics, "Support", x, y + 148, 0xFFFFFFFF);
        line(graphics, "Donations help cover development time, testing, maintenance, and future mod updates.", x, y + 166, 0xFFCCCCCC);
        line(graphics, "If Overlay Stats makes your setup nicer, Ko-fi support is deeply appreciated.", x, y + 184, 0xFFCCCCCC);
    }

    private void line(GuiGraphicsExtractor graphics, String text, int x, int y, int color) {
        // The width limit is the panel width minus 48, which matches the 24-pixel left indent and
        // leaves the same gap on the right.
        graphics.text(font, fit(text, panelRight - panelLeft - 48), x, y, color, false);
    }

    // Truncates the text with an ellipsis so it fits within the given pixel width.
    private String fit(String text, int width) {
        if (font.width(text) <= width) {
            return text;
        }
        String ellipsis = "...";
        // Characters are added one at a time, and the prefix is measured each time until the next
        // character would pass the width minus the ellipsis width. With a limit of 100 and an
        // ellipsis 9 pixels wide, the kept prefix is at most 91 pixels. If the limit is narrower
        // than the ellipsis alone, limit is 0 and only "..." comes back.
        int limit = Math.max(0, width - font.width(ellipsis));
        StringBuilder result = new StringBuilder();
        for (int index = 0; index < text.length(); index++) {
            String next = result.toString() + text.charAt(index);
            if (font.width(next) > limit) {
                break;
            }
            result.append(text.charAt(index));
        }
        return result + ellipsis;
    }

    private static void drawPanel(GuiGraphicsExtractor graphics, int left, int top, int right, int bottom) {
        // The outer grey fill shows only as a 1-pixel border, because the dark fill covers
        // everything inside it.
        graphics.fill(left, top, right, bottom, 0xFF3B3B3B);
        graphics.fill(left + 1, top + 1, right - 1, bottom - 1, 0xE0141414);
    }

    private void centered(GuiGraphicsExtractor graphics, String text, int y, int color, boolean shadow) {
        // Integer halves can shift odd widths by one pixel to the left.
        graphics.text(font, text, width / 2 - font.width(text) / 2, y, color, shadow);
    }

    @Override
    public void onClose() {
        // Returns to the parent screen instead of closing all screens.
        minecraft.gui.setScreen(parent);
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false means the game is not paused while this page is open.
        return false;
    }
}
