/*
 * Edits one overlay entry's template text, with a live preview and up to six completion buttons.
 * Each edit to the box writes the text into the entry and asks TemplateEngine for variable
 * suggestions at the cursor. Item-icon suggestions are requested only when there are no variable
 * suggestions. The buttons are then relabelled and shown or hidden to match. Pressing one splices
 * the suggestion in through TemplateEngine, places the cursor after it and refocuses the box.
 */
package dev.willy.overlaystats.screen;

import dev.willy.overlaystats.config.OverlayEntry;
import dev.willy.overlaystats.hud.OverlayHudRenderer;
import dev.willy.overlaystats.hud.TemplateEngine;
import dev.willy.overlaystats.hud.TemplateVariable;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class OverlayTemplateEditScreen extends Screen {
    /**
     * Sets both the number of buttons created and the limit passed to each suggestion query.
     */
    private static final int SUGGESTION_COUNT = 6;
    private final Screen parent;
    private final OverlayEntry entry;
    private final List<Button> suggestionButtons = new ArrayList<>();
    /**
     * When the variable list has entries, the icon list is empty, so a button index refers to only
     * one list at a time.
     */
    private List<TemplateVariable> visibleSuggestions = List.of();
    private List<String> visibleIconSuggestions = List.of();
    private EditBox templateBox;
    private int panelLeft;
    private int panelWidth;
    private int previewTop;

    public OverlayTemplateEditScreen(Screen parent, OverlayEntry entry) {
        super(Component.literal("Edit Element"));
        this.parent = parent;
        this.entry = entry;
    }

    @Override
    protected void init() {
        // init runs again after a resize and builds a new set of buttons, so the old list is
        // cleared.
        suggestionButtons.clear();
        panelWidth = Math.min(760, this.width - 28);
        panelLeft = (this.width - panelWidth) / 2;
        previewTop = 58;
        int inner = panelLeft + 12;
        int innerWidth = panelWidth - 24;

        templateBox = new EditBox(font, inner, previewTop + 88, innerWidth, 20, Component.empty());
        templateBox.setMaxLength(1024);
        templateBox.setValue(entry.template == null ? "" : entry.template);
        // The entry follows the box on every change, and the suggestions follow typing.
        templateBox.setResponder(value -> { entry.template = value; updateSuggestions(); });
        addRenderableWidget(templateBox);

        int suggestionGap = 5;
        int suggestionWidth = (innerWidth - suggestionGap) / 2;
        for (int index = 0; index < SUGGESTION_COUNT; index++) {
            // Even indexes go in the left column and odd ones in the right. For example, index 3
            // is column 1, row 1, at y previewTop + 156.
            int column = index % 2;
            int row = index / 2;
            int suggestionIndex = index;
            Button button = addRenderableWidget(Button.builder(Component.empty(), ignored -> insertSuggestion(suggestionIndex))
                    .bounds(inner + column * (suggestionWidth + suggestionGap), previewTop + 134 + row * 22, suggestionWidth, 20)
                    .build());
            // The buttons stay hidden and inactive until updateSuggestions has something to put in
            // them.
            button.visible = false;
            button.active = false;
            suggestionButtons.add(button);
        }

        addRenderableWidget(Button.builder(Component.literal("Done"), button -> onClose())
                .bounds(this.width / 2 - 50, this.height - 28, 100, 20)
                .build());
        // Runs once the buttons exist, because updateSuggestions returns early while the list is
        // empty.
        updateSuggestions();
        setInitialFocus(templateBox);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float delta) {
        g.fill(0, 0, width, height, 0xE6000000);
        drawPanel(g, panelLeft, 42, panelLeft + panelWidth, height - 44);
        super.extractRenderState(g, mouseX, mouseY, delta);
        centered(g, title.getString(), 12, 0xFFFFFFFF, true);
        int inner = panelLeft + 12;
        int innerWidth = panelWidth - 24;
        drawPreview(g, inner, previewTop, innerWidth);
        g.text(font, "Element text", inner, previewTop + 74, 0xFFFFFFFF, true);
        // The hint appears only when there are no suggestions to show.
        if (visibleSuggestions.isEmpty() && visibleIconSuggestions.isEmpty()) {
            g.text(font, "Type % for variables, $ for item icons. Example: $grass_block %block_coords", inner, previewTop + 122, 0xFFAAAAAA, false);
        }
    }

    private void drawPreview(GuiGraphicsExtractor g, int x, int y, int width) {
        g.text(font, "Preview", x, y, 0xFFFFFFFF, true);
        int boxTop = y + 14;
        int boxBottom = boxTop + 48;
        g.fill(x, boxTop, x + width, boxBottom, 0xFF454545);
        g.fill(x + 1, boxTop + 1, x + width - 1, boxBottom - 1, 0xD90A0A0A);
        TemplateEngine.RichLine line = TemplateEngine.renderRich(Minecraft.getInstance(), entry);
        if (line.isEmpty()) line = new TemplateEngine.RichLine(List.of(new TemplateEngine.TextSegment("(empty)")));
        int textX = x + 8;
        int textY = boxTop + 18;
        // Limits the background width to the box interior. The text itself is clipped by the
        // scissor below.
        int textWidth = Math.min(width - 16, OverlayHudRenderer.width(Minecraft.getInstance(), line));
        if (entry.background) g.fill(textX - 2, textY - 2, textX + textWidth + 2, textY + font.lineHeight + 2, entry.backgroundColor);
        // Clips drawing to 4 pixels inside the preview box, so a long line cannot spill onto the
        // rest of the panel.
        g.enableScissor(x + 4, boxTop + 4, x + width - 4, boxBottom - 4);
        OverlayHudRenderer.drawLine(g, Minecraft.getInstance(), entry, line, textX, textY);
        g.disableScissor();
    }

    private void updateSuggestions() {
        // Guards against responder calls that arrive before init has finished building the box and
        // buttons.
        if (templateBox == null || suggestionButtons.isEmpty()) return;
        visibleSuggestions = TemplateEngine.suggestions(templateBox.getValue(), templateBox.getCursorPosition(), SUGGESTION_COUNT);
        visibleIconSuggestions = visibleSuggestions.isEmpty()
                ? TemplateEngine.iconSuggestions(templateBox.getValue(), templateBox.getCursorPosition(), SUGGESTION_COUNT)
                : List.of();
        int innerWidth = panelWidth - 24;
        int suggestionWidth = (innerWidth - 5) / 2;
        for (int index = 0; index < suggestionButtons.size(); index++) {
            Button button = suggestionButtons.get(index);
            // A button is shown when either list has an entry at its index.
            boolean visible = index < visibleSuggestions.size() || index < visibleIconSuggestions.size();
            button.visible = visible;
            button.active = visible;
            if (index < visibleSuggestions.size()) {
                TemplateVariable variable = visibleSuggestions.get(index);
                String message = variable.placeholder() + " - " + variable.description();
                // Trims the label to the button width minus 10 pixels of padding.
                button.setMessage(Component.literal(fit(message, suggestionWidth - 10)));
            } else if (index < visibleIconSuggestions.size()) {
                String item = visibleIconSuggestions.get(index);
                button.setMessage(Component.literal(fit("$" + item + " - Item icon", suggestionWidth - 10)));
            }
        }
    }

    private void insertSuggestion(int index) {
        // Ignores presses on indexes that neither list currently fills.
        if (index < 0 || (index >= visibleSuggestions.size() && index >= visibleIconSuggestions.size())) return;
        String oldValue = templateBox.getValue();
        int oldCursor = templateBox.getCursorPosition();
        String newValue;
        int newCursor;
        if (index < visibleSuggestions.size()) {
            TemplateVariable variable = visibleSuggestions.get(index);
            TemplateEngine.SuggestionContext context = TemplateEngine.suggestionContext(oldValue, oldCursor);
            newValue = TemplateEngine.insertSuggestion(oldValue, oldCursor, variable);
            // Places the cursor just after the placeholder. For example, a context start of 6 and
            // "%block_coords" (13 characters) give 19. Without a context, the cursor goes to the
            // end.
            newCursor = context == null ? newValue.length() : context.start() + variable.placeholder().length();
        } else {
            String item = visibleIconSuggestions.get(index);
            TemplateEngine.IconSuggestionContext context = TemplateEngine.iconSuggestionContext(oldValue, oldCursor);
            newValue = TemplateEngine.insertIconSuggestion(oldValue, oldCursor, item);
            // Uses the start, plus the item name's length, plus one. For example, start 0 and
            // "grass_block" give 12.
            newCursor = context == null ? newValue.length() : context.start() + item.length() + 1;
        }
        templateBox.setValue(newValue);
        templateBox.setCursorPosition(newCursor);
        // Pressing the button moved focus off the box, so focus is returned for further typing.
        setFocused(templateBox);
        entry.template = newValue;
        // The cursor moved, so the suggestions are recomputed for the new position.
        updateSuggestions();
    }

    private static void drawPanel(GuiGraphicsExtractor g, int left, int top, int right, int bottom) {
        g.fill(left, top, right, bottom, 0xFF414141);
        g.fill(left + 1, top + 1, right - 1, bottom - 1, 0xE0151515);
    }

    /**
     * Appends characters while the prefix fits in width minus the width of "...", then adds "...".
     * Text that already fits is returned unchanged.
     */
    private String fit(String text, int width) {
        if (font.width(text) <= width) return text;
        String ellipsis = "...";
        int limit = Math.max(0, width - font.width(ellipsis));
        StringBuilder result = new StringBuilder();
        for (int index = 0; index < text.length(); index++) {
            String next = result.toString() + text.charAt(index);
            if (font.width(next) > limit) break;
            result.append(text.charAt(index));
        }
        return result + ellipsis;
    }

    private void centered(GuiGraphicsExtractor g, String text, int y, int color, boolean shadow) {
        g.text(font, text, width / 2 - font.width(text) / 2, y, color, shadow);
    }

    @Override
    public void onClose() {
        // Copies the box text into the entry once more before leaving. The null check covers a
        // close that happens before init.
        entry.template = templateBox == null ? entry.template : templateBox.getValue();
        minecraft.gui.setScreen(parent);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
