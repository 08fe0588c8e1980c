/*
 * Builds a paged settings screen for the active preset's overlay entries. Each entry gets a row
 * with an edit button, an enable toggle and a delete button, under a row of preset tabs and above
 * a bottom toolbar. All layout is computed in init from the screen size and the entry count, and
 * the fields it sets are read again when the panel is drawn. Paging, deleting, switching presets
 * and a confirmed reset open a fresh instance, whose constructor page is clamped on its next init.
 * Entry toggles and the global switch write through the config manager and save at once.
 */
package dev.willy.overlaystats.screen;

import dev.willy.overlaystats.config.ConfigManager;
import dev.willy.overlaystats.config.OverlayConfig;
import dev.willy.overlaystats.config.OverlayEntry;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class OverlayConfigScreen extends Screen {
    /**
     * Kept apart from page because the entry count is only known in init, so values such as -1 or
     * past the last page are accepted here and clamped there.
     */
    private final int requestedPage;
    private int page;
    private int pageCount;
    private int elementsPerPage;
    private int panelLeft;
    private int panelWidth;
    private int listTop;
    private int listBottom;

    public OverlayConfigScreen() {
        this(0);
    }

    public OverlayConfigScreen(int page) {
        super(Component.literal("Overlay Stats by sampleauthor"));
        this.requestedPage = page;
    }

    @Override
    protected void init() {
        List<OverlayEntry> entries = ConfigManager.get().activeEntries();

        // The panel is at most 900 wide and leaves 14 on each side, e.g. a width of 640 gives a
        // 612-wide panel starting at 14.
        panelWidth = Math.min(900, width - 28);
        panelLeft = (width - panelWidth) / 2;
        listTop = 70;
        int toolbarY = height - 30;
        listBottom = toolbarY - 12;
        int rowHeight = 26;
        // Rows are 26 high, e.g. a height of 240 gives toolbarY 210, listBottom 198 and (198 - 70)
        // / 26 = 4 rows. The floor keeps at least three rows even when less space is free.
        elementsPerPage = Math.max(3, (listBottom - listTop) / rowHeight);
        // Ceiling division: 9 entries at 4 per page give 3 pages, and 0 entries still give 1 page.
        pageCount = Math.max(1, (entries.size() + elementsPerPage - 1) / elementsPerPage);
        // Clamps into 0..pageCount-1, so reopening on a page that a delete emptied lands on the
        // last remaining page.
        page = Math.max(0, Math.min(requestedPage, pageCount - 1));

        // Reserves 154 for the toggle (72) and delete (68) buttons plus their gaps, so the delete
        // button ends 6 short of the panel's right edge.
        int buttonWidth = panelWidth - 154;
        int first = page * elementsPerPage;
        int last = Math.min(entries.size(), first + elementsPerPage);

        for (int index = first; index < last; index++) {
            OverlayEntry entry = entries.get(index);
            int y = listTop + (index - first) * rowHeight;
            // The editor gets a copy of the entry, so edits there do not change the listed entry
            // object directly.
            addRenderableWidget(Button.builder(entryName(entry), ignored -> minecraft.gui.setScreen(new OverlayItemScreen(this, entry.copy(), false)))
                    .bounds(panelLeft + 6, y, buttonWidth - 6, 20)
                    .build());
            addRenderableWidget(Button.builder(toggleName(entry), button -> {
                        // Flips the live entry and saves, then relabels only this button without
                        // rebuilding the screen.
                        entry.enabled = !entry.enabled;
                        ConfigManager.save();
                        button.setMessage(toggleName(entry));
                    })
                    .bounds(panelLeft + buttonWidth + 4, y, 72, 20)
                    .build());
            addRenderableWidget(Button.builder(Component.literal("Delete"), ignored -> {
                        ConfigManager.delete(entry.id);
                        // Reopens on the same page number. If that page is now empty, the clamp in
                        // init steps back.
                        minecraft.gui.setScreen(new OverlayConfigScreen(page));
                    })
                    .bounds(panelLeft + buttonWidth + 80, y, 68, 20)
                    .build());
        }

        int tabGap = 4;
        int tabY = 30;
        // Tabs split the panel width after the gaps, e.g. a 612-wide panel with three presets
        // gives (612 - 8) / 3 = 204.
        int tabWidth = (panelWidth - tabGap * (OverlayConfig.PRESET_COUNT - 1)) / OverlayConfig.PRESET_COUNT;
        for (int index = 0; index < OverlayConfig.PRESET_COUNT; index++) {
            int presetIndex = index;
            Button tab = addRenderableWidget(Button.builder(presetName(index), ignored -> {
                        ConfigManager.selectPreset(presetIndex);
                        // Opens on the first page, because the newly selected preset has its own
                        // entry list.
                        minecraft.gui.setScreen(new OverlayConfigScreen());
                    })
                    .bounds(panelLeft + index * (tabWidth + tabGap), tabY, tabWidth, 20)
                    .build());
            // The current preset's tab is disabled, so it cannot be reselected.
            tab.active = index != ConfigManager.get().activePreset;
        }

        addRenderableWidget(Button.builder(Component.literal("?"),
                        ignored -> minecraft.gui.setScreen(new OverlayAboutScreen(this)))
                .bounds(panelLeft + panelWidth - 24, 6, 20, 20)
                .build());

        int gap = 4;
        // Widths in order: global switch, previous, page label, next, Add, Variables, Reset all,
        // Done.
        int[] widths = {112, 30, 70, 30, 60, 96, 84, 70};
        // 552 of buttons plus 7 gaps of 4 gives 580, so a 640-wide screen starts the toolbar at x
        // = 30.
        int total = Arrays.stream(widths).sum() + gap * (widths.length - 1);
        int x = (width - total) / 2;

        addRenderableWidget(Button.builder(globalButtonName(), button -> {
                    ConfigManager.get().enabled = !ConfigManager.get().enabled;
                    ConfigManager.save();
                    button.setMessage(globalButtonName());
                })
                .bounds(x, toolbarY, widths[0], 20)
                .build());
        x += widths[0] + gap;

        Button previousPage = addRenderableWidget(Button.builder(Component.literal("<"),
                        ignored -> minecraft.gui.setScreen(new OverlayConfigScreen(page - 1)))
                .bounds(x, toolbarY, widths[1], 20)
                .build());
        previousPage.active = page > 0;
        x += widths[1] + gap;

        Button pageLabel = addRenderableWidget(Button.builder(Component.literal((page + 1) + " / " + pageCount), ignored -> {
                })
                .bounds(x, toolbarY, widths[2], 20)
                .build());
        // A disabled button with an empty action serves as the page label.
        pageLabel.active = false;
        x += widths[2] + gap;

        Button nextPage = addRenderableWidget(Button.builder(Component.literal(">"),
                        ignored -> minecraft.gui.setScreen(new OverlayConfigScreen(page + 1)))
                .bounds(x, toolbarY, widths[3], 20)
                .build());
        nextPage.active = page < pageCount - 1;
        x += widths[3] + gap;

        addRenderableWidget(Button.builder(Component.literal("Add"),
                        ignored -> minecraft.gui.setScreen(new OverlayItemScreen(this, ConfigManager.createElementDraft(), true)))
                .bounds(x, toolbarY, widths[4], 20)
                .build());
        x += widths[4] + gap;

        addRenderableWidget(Button.builder(Component.literal("Variables"),
                        ignored -> minecraft.gui.setScreen(new TemplateHelpScreen(this)))
                .bounds(x, toolbarY, widths[5], 20)
                .build());
        x += widths[5] + gap;

        addRenderableWidget(Button.builder(Component.literal("Reset all"), ignored ->
                        minecraft.gui.setScreen(new ConfirmScreen(confirmed -> {
                            if (confirmed) {
                                ConfigManager.resetAll();
                                minecraft.gui.setScreen(new OverlayConfigScreen());
                            } else {
                                minecraft.gui.setScreen(this);
                            }
                        }, Component.literal("Reset all presets?"),
                                Component.literal("This removes every custom element and restores the default presets."),
                                Component.literal("Reset"), Component.literal("Cancel"))))
                .bounds(x, toolbarY, widths[6], 20)
                .build());
        x += widths[6] + gap;

        addRenderableWidget(Button.builder(Component.literal("Done"), ignored -> onClose())
                .bounds(x, toolbarY, widths[7], 20)
                .build());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        // Background and panel are filled before super draws the widgets, so the buttons appear
        // over the panel.
        graphics.fill(0, 0, width, height, 0xE3000000);
        // The panel starts at 58, below the tabs that end at 50, and reaches 4 past listBottom.
        drawPanel(graphics, panelLeft, 58, panelLeft + panelWidth, listBottom + 4);
        super.extractRenderState(graphics, mouseX, mouseY, delta);
        centered(graphics, title.getString(), 10, 0xFFFFFFFF, true);
        // The entry list is checked every frame, so the hint follows the current config.
        if (ConfigManager.get().activeEntries().isEmpty()) {
            centered(graphics, "No elements yet. Select Add below to create one.", height / 2 - 5, 0xFFAAAAAA, false);
        }
    }

    private static void drawPanel(GuiGraphicsExtractor graphics, int left, int top, int right, int bottom) {
        graphics.fill(left, top, right, bottom, 0xFF383838);
        // The inner fill is inset by one pixel, leaving the outer fill as a one-pixel border.
        graphics.fill(left + 1, top + 1, right - 1, bottom - 1, 0xD9161616);
    }

    private void centered(GuiGraphicsExtractor graphics, String text, int y, int color, boolean shadow) {
        // Centers the text by moving left half its rendered width from the screen middle.
        graphics.text(font, text, width / 2 - font.width(text) / 2, y, color, shadow);
    }

    @Override
    public void onClose() {
        // Saves before clearing the screen, so leaving with Done or Escape persists the config.
        ConfigManager.save();
        minecraft.gui.setScreen(null);
    }

    @Override
    public boolean isPauseScreen() {
        // The game keeps running while this screen is open.
        return false;
    }

    private static Component entryName(OverlayEntry entry) {
        // A null or blank template shows a placeholder. Longer than 90 characters is cut to 87
        // plus "...", so labels stay at most 90.
        String template = entry.template == null || entry.template.isBlank() ? "(empty element)" : entry.template;
        if (template.length() > 90) {
            template = template.substring(0, 87) + "...";
        }
        return Component.literal(template);
    }

    private static Component toggleName(OverlayEntry entry) {
        return Component.literal(entry.enabled ? "Enabled" : "Disabled");
    }

    private static Component globalButtonName() {
        return Component.literal("Overlay: " + (ConfigManager.get().enabled ? "ON" : "OFF"));
    }

    private static Component presetName(int index) {
        String name = ConfigManager.get().presetName(index);
        // Brackets mark the currently active preset in its tab label.
        if (index == ConfigManager.get().activePreset) {
            name = "[" + name + "]";
        }
        return Component.literal(name);
    }
}
