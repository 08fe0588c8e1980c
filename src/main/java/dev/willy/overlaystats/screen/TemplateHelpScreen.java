/*
 * Shows the template variables from TemplateVariable.all() in a scrollable, searchable
 * three-column table. init derives the panel, list and footer geometry from the screen size and
 * stores it in fields that rendering, scrolling and the scrollbar read. The search box writes
 * searchText and resets scroll. Each frame refilters the list, clamps scroll and draws only the
 * rows from scroll to scroll + visibleRows. Closing returns to the parent screen.
 */
package dev.willy.overlaystats.screen;

import dev.willy.overlaystats.hud.TemplateVariable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class TemplateHelpScreen extends Screen {
    private static final int ROW_HEIGHT = 18;
    private static final int ROW_OFFSET = 7;
    private final Screen parent;
    private EditBox searchBox;
    /**
     * Lives on the screen rather than in the widget, so when init runs again setValue restores the
     * query into the new search box.
     */
    private String searchText = "";
    /**
     * Index of the first visible row. Kept between 0 and the filtered count minus visibleRows by
     * the clamps in rendering and scrolling.
     */
    private int scroll;
    private int panelLeft;
    private int panelRight;
    private int listTop;
    private int listBottom;
    private int visibleRows;
    private int footerY;
    private int searchLabelX;
    private int searchBoxX;
    private int searchBoxWidth;

    public TemplateHelpScreen(Screen parent) {
        super(Component.literal("Overlay Element Variables"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        int panelWidth = Math.min(900, this.width - 28);
        this.panelLeft = (this.width - panelWidth) / 2;
        this.panelRight = this.panelLeft + panelWidth;
        this.footerY = this.height - 28;
        this.listTop = 54;
        this.listBottom = this.footerY - 12;
        // The list shows at least 4 rows even when less space is available. For a height of 240:
        // footerY is 212, listBottom is 200, rowTop is 61, and (200 - 61) / 18 gives 7 rows.
        this.visibleRows = Math.max(4, (this.listBottom - this.rowTop()) / ROW_HEIGHT);
        // Clamped to 120..320 px. A 900 px panel gives 720, which becomes 320.
        this.searchBoxWidth = Math.min(320, Math.max(120, panelWidth - 180));
        // Footer row: "Search" label, search box, gap, Done button, centered as a group
        int searchLabelWidth = 50;
        int doneWidth = 100;
        // The 12 px gap here must match the offset used for the Done button's bounds below.
        int footerWidth = searchLabelWidth + this.searchBoxWidth + 12 + doneWidth;
        this.searchLabelX = (this.width - footerWidth) / 2;
        this.searchBoxX = this.searchLabelX + searchLabelWidth;
        this.searchBox = new EditBox(this.font, this.searchBoxX, this.footerY, this.searchBoxWidth, 20, Component.empty());
        this.searchBox.setMaxLength(80);
        this.searchBox.setValue(this.searchText);
        // Jumps back to the top on every edit, since the old offset has no meaning for a
        // differently filtered list.
        this.searchBox.setResponder(value -> {
            this.searchText = value;
            this.scroll = 0;
        });
        this.addRenderableWidget(this.searchBox);
        this.addRenderableWidget(Button.builder(Component.literal("Done"), button -> this.onClose())
                .bounds(this.searchBoxX + this.searchBoxWidth + 12, this.footerY, doneWidth, 20)
                .build());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        graphics.fill(0, 0, this.width, this.height, 0xE6000000);
        drawPanel(graphics, this.panelLeft, 34, this.panelRight, this.listBottom + 5);
        // Backdrop and panel are drawn first so the widgets appear over them. The text drawn
        // afterwards lands on top.
        super.extractRenderState(graphics, mouseX, mouseY, delta);

        this.centered(graphics, this.title.getString(), 10, 0xFFFFFFFF, true);
        this.centered(graphics, "Scroll with the mouse wheel. Variables are case-insensitive; %% renders a percent sign.", 24, 0xFFCCCCCC, false);
        graphics.text(this.font, "Search", this.searchLabelX, this.footerY + 6, 0xFFFFFFFF, false);

        List<TemplateVariable> variables = this.filteredVariables();
        int maxScroll = Math.max(0, variables.size() - this.visibleRows);
        // Re-clamped every frame because the filtered list may have shrunk. With 30 variables and
        // 7 visible rows, scroll stays within 0..23.
        this.scroll = Math.max(0, Math.min(this.scroll, maxScroll));
        int tokenX = this.panelLeft + 14;
        // The description column starts at 30% of the panel width, but never more than 230 px in
        // from the left.
        int descriptionX = this.panelLeft + Math.min(230, (this.panelRight - this.panelLeft) * 3 / 10);
        int categoryX = this.panelRight - 160;
        int contentRight = this.panelRight - 16;

        graphics.text(this.font, "Variable", tokenX, this.listTop - 14, 0xFFAAAAAA, false);
        graphics.text(this.font, "Description", descriptionX, this.listTop - 14, 0xFFAAAAAA, false);
        graphics.text(this.font, "Category", categoryX, this.listTop - 14, 0xFFAAAAAA, false);
        graphics.fill(this.panelLeft + 8, this.listTop - 3, this.panelRight - 8, this.listTop - 2, 0xFF555555);

        int rowTop = this.rowTop();
        int last = Math.min(variables.size(), this.scroll + this.visibleRows);
        for (int index = this.scroll; index < last; index++) {
            TemplateVariable variable = variables.get(index);
            int row = index - this.scroll;
            int y = rowTop + row * ROW_HEIGHT;
            // Shades every odd visible row to stripe the table.
            if ((row & 1) == 1) {
                graphics.fill(this.panelLeft + 8, y - 3, this.panelRight - 8, y + 12, 0x401C1C1C);
            }
            graphics.text(this.font, variable.placeholder(), tokenX, y, 0xFFFFFFFF, true);
            // Both text columns get at least 40 px even on narrow panels, so fit always has room
            // for something.
            graphics.text(this.font, this.fit(variable.description(), Math.max(40, categoryX - descriptionX - 12)), descriptionX, y, 0xFFC8C8C8, false);
            graphics.text(this.font, this.fit(variable.category(), Math.max(40, contentRight - categoryX)), categoryX, y, 0xFF9E9E9E, false);
        }
        if (variables.isEmpty()) {
            this.centered(graphics, "No variables match your search.", this.height / 2, 0xFFAAAAAA, false);
        }
        this.drawScrollbar(graphics, variables.size(), maxScroll);
        graphics.text(this.font, variables.size() + " variables", this.panelRight - 90, 40, 0xFFAAAAAA, false);
    }

    private void drawScrollbar(GuiGraphicsExtractor graphics, int itemCount, int maxScroll) {
        int x = this.panelRight - 7;
        int top = this.rowTop() - 2;
        int bottom = this.listBottom;
        graphics.fill(x, top, x + 3, bottom, 0xFF303030);
        // When everything fits, the whole track is drawn lighter and no thumb is computed. This
        // also avoids dividing by maxScroll when it is 0.
        if (itemCount <= this.visibleRows || maxScroll <= 0) {
            graphics.fill(x, top, x + 3, bottom, 0xFF777777);
            return;
        }
        int trackHeight = bottom - top;
        // The thumb is proportional to the visible share of the list, with a minimum of 18 px.
        // With a 141 px track, 7 rows and 30 items it is 32 px. At the maximum scroll of 23,
        // thumbTop is top + 109, so the thumb ends exactly at bottom.
        int thumbHeight = Math.max(18, trackHeight * this.visibleRows / itemCount);
        int thumbTop = top + (trackHeight - thumbHeight) * this.scroll / maxScroll;
        graphics.fill(x, thumbTop, x + 3, thumbTop + thumbHeight, 0xFFB0B0B0);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // The scroll zone covers the list plus the 16 px header band above it.
        if (mouseX >= this.panelLeft && mouseX <= this.panelRight && mouseY >= this.listTop - 16 && mouseY <= this.listBottom) {
            List<TemplateVariable> variables = this.filteredVariables();
            int maxScroll = Math.max(0, variables.size() - this.visibleRows);
            if (verticalAmount != 0.0D && maxScroll > 0) {
                // A positive amount (wheel up) moves toward the top. Each notch shifts the list by
                // 3 rows.
                int direction = verticalAmount > 0.0D ? -1 : 1;
                this.scroll = Math.max(0, Math.min(maxScroll, this.scroll + direction * 3));
                return true;
            }
        }
        // Scrolls outside the list, or with nothing to scroll, fall through to the default
        // handling.
        return super.mouseScrolled(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    private int rowTop() {
        return this.listTop + ROW_OFFSET;
    }

    private List<TemplateVariable> filteredVariables() {
        // The query is trimmed and lowercased with Locale.ROOT. Description and category are
        // lowercased before matching, but the token is matched exactly as returned.
        String query = this.searchText == null ? "" : this.searchText.trim().toLowerCase(Locale.ROOT);
        if (query.isEmpty()) {
            // An empty query returns the full list itself rather than a copy.
            return TemplateVariable.all();
        }
        List<TemplateVariable> result = new ArrayList<>();
        for (TemplateVariable variable : TemplateVariable.all()) {
            if (variable.token().contains(query)
                    || variable.description().toLowerCase(Locale.ROOT).contains(query)
                    || variable.category().toLowerCase(Locale.ROOT).contains(query)) {
                result.add(variable);
            }
        }
        return result;
    }

    // Truncates text with an ellipsis so it fits within the given pixel width
    private String fit(String text, int width) {
        if (this.font.width(text) <= width) {
            return text;
        }
        String ellipsis = "...";
        // Reserves room for the ellipsis, then grows the prefix one character at a time. It stops
        // at the first character that would push the prefix past limit.
        int limit = Math.max(0, width - this.font.width(ellipsis));
        StringBuilder result = new StringBuilder();
        for (int index = 0; index < text.length(); index++) {
            String next = result.toString() + text.charAt(index);
            if (this.font.width(next) > limit) {
                break;
            }
            result.append(text.charAt(index));
        }
        // If even the first character exceeds the limit, the result is just the ellipsis.
        return result + ellipsis;
    }

    private static void drawPanel(GuiGraphicsExtractor graphics, int left, int top, int right, int bottom) {
        graphics.fill(left, top, right, bottom, 0xFF3B3B3B);
        // Inset by 1 px, so the outer fill shows as a border.
        graphics.fill(left + 1, top + 1, right - 1, bottom - 1, 0xE0141414);
    }

    private void centered(GuiGraphicsExtractor graphics, String text, int y, int color, boolean shadow) {
        // The x position is the screen centre minus half the text width.
        graphics.text(this.font, text, this.width / 2 - this.font.width(text) / 2, y, color, shadow);
    }

    @Override
    public void onClose() {
        this.minecraft.gui.setScreen(this.parent);
    }

    @Override
    public boolean isPauseScreen() {
        // The game keeps running while this screen is open.
        return false;
    }
}
