/*
 * Edits a working copy of one overlay element in a two-panel screen. The left panel shows the
 * template text, a live preview and toggles for the variables the template uses; the right panel
 * shows position, color and opacity boxes, and on/off toggles. Toggle buttons write straight into
 * the copy, but the four text boxes are only parsed by applyFields. applyFields runs before
 * opening any sub-screen and before saving, and it runs every frame on a throwaway copy for the
 * preview. init rebuilds every widget from the copy, so values made in sub-screens show up on
 * return. Only Save passes the copy to ConfigManager, via add or replace.
 */
package dev.willy.overlaystats.screen;

import dev.willy.overlaystats.config.Anchor;
import dev.willy.overlaystats.config.ConfigManager;
import dev.willy.overlaystats.config.OverlayEntry;
import dev.willy.overlaystats.config.TemplateOptions;
import dev.willy.overlaystats.hud.OverlayHudRenderer;
import dev.willy.overlaystats.hud.TemplateEngine;
import dev.willy.overlaystats.hud.TemplateVariable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class OverlayItemScreen extends Screen {
    /**
     * Screen restored by Save, Cancel and onClose.
     */
    private final Screen parent;
    /**
     * The working copy every widget reads and writes: either the copy made in the constructor or a
     * fresh draft, never the caller's object itself.
     */
    private final OverlayEntry entry;
    /**
     * Chooses the title and whether saveAndClose calls ConfigManager.add or ConfigManager.replace.
     */
    private final boolean newElement;
    /**
     * These boxes hold raw user text; nothing reaches entry until applyFields parses them.
     */
    private EditBox textColorBox;
    private EditBox textOpacityBox;
    private EditBox backgroundColorBox;
    private EditBox backgroundOpacityBox;
    private Button dayStartButton;
    /**
     * Tracks only the option buttons so extractRenderState can show a placeholder line when the
     * template needs none.
     */
    private final List<Button> templateOptionButtons = new ArrayList<>();
    /**
     * Layout values are computed in init and reused by extractRenderState, so both methods draw
     * against the same panel bounds.
     */
    private int panelLeft;
    private int panelWidth;
    private int leftWidth;
    private int rightX;
    private int rightWidth;
    private int contentTop;
    private int contentBottom;

    public OverlayItemScreen(Screen parent, OverlayEntry entry, boolean newElement) {
        super(Component.literal(newElement ? "Add Overlay Element" : "Edit Overlay Element"));
        this.parent = parent;
        // A null entry starts from a draft; otherwise copying means Cancel leaves the passed-in
        // entry untouched by this screen.
        this.entry = entry == null ? ConfigManager.createElementDraft() : entry.copy();
        this.newElement = newElement;
        // The option toggles dereference entry.options and the render step calls
        // entry.anchor.displayName(), so neither may stay null.
        if (this.entry.options == null) {
            this.entry.options = new TemplateOptions();
        }
        if (this.entry.anchor == null) {
            this.entry.anchor = Anchor.TOP_LEFT;
        }
    }

    @Override
    protected void init() {
        // init runs again after a resize or on return from a sub-screen, and this list is not
        // cleared by the base class, so stale buttons would otherwise pile up.
        templateOptionButtons.clear();
        // Example at width 640: panelWidth 612, panelLeft 14, leftWidth max(300, 600*55/100) =
        // 330, rightWidth 612-330-12 = 270, rightX 356. Because of the 300 floor, the right panel
        // absorbs all shrinkage on narrow screens.
        panelWidth = Math.min(900, width - 28);
        panelLeft = (width - panelWidth) / 2;
        int gap = 12;
        leftWidth = Math.max(300, (panelWidth - gap) * 55 / 100);
        rightWidth = panelWidth - leftWidth - gap;
        rightX = panelLeft + leftWidth + gap;
        contentTop = 42;
        // Leaves space below the panels for the bottom button row at height - 28.
        contentBottom = height - 44;

        int leftX = panelLeft + 10;
        int leftButtonWidth = leftWidth - 20;
        // The template screen receives this working copy itself, so whatever it changes is what
        // this screen shows and saves after init rebuilds.
        addRenderableWidget(Button.builder(Component.literal("Edit Element"), button -> {
            applyFields(entry);
            minecraft.gui.setScreen(new OverlayTemplateEditScreen(this, entry));
        }).bounds(leftX, 70, leftButtonWidth, 20).build());

        int rightInnerX = rightX + 10;
        int rightInnerWidth = rightWidth - 20;
        int smallGap = 8;
        // Two boxes share one row with an 8-pixel gap, e.g. an inner width of 250 gives (250-8)/2
        // = 121 pixels each.
        int smallWidth = (rightInnerWidth - smallGap) / 2;
        addRenderableWidget(Button.builder(Component.literal("Adjust Position and Scale"), button -> {
            // Typed colors are written into entry before leaving for any other screen, because
            // init rebuilds the boxes from entry on return.
            applyFields(entry);
            minecraft.gui.setScreen(new OverlayPositionScreen(this, entry));
        }).bounds(rightInnerX, 78, rightInnerWidth, 20).build());

        // A limit of 7 leaves room for a leading "#" plus six hex digits; the opacity boxes allow
        // 3 characters, enough for "100".
        textColorBox = textBox(rightInnerX, 142, smallWidth, rgbHex(entry.textColor), 7);
        textOpacityBox = textBox(rightInnerX + smallWidth + smallGap, 142, smallWidth, Integer.toString(opacityPercent(entry.textColor)), 3);
        backgroundColorBox = textBox(rightInnerX, 184, smallWidth, rgbHex(entry.backgroundColor), 7);
        backgroundOpacityBox = textBox(rightInnerX + smallWidth + smallGap, 184, smallWidth, Integer.toString(opacityPercent(entry.backgroundColor)), 3);

        // Toggles change entry at once and relabel their own button, so they survive an init
        // rebuild without needing applyFields.
        addRenderableWidget(Button.builder(enabledName(), button -> {
            entry.enabled = !entry.enabled;
            button.setMessage(enabledName());
        }).bounds(rightInnerX, 230, smallWidth, 20).build());
        addRenderableWidget(Button.builder(shadowName(), button -> {
            entry.shadow = !entry.shadow;
            button.setMessage(shadowName());
        }).bounds(rightInnerX + smallWidth + smallGap, 230, smallWidth, 20).build());
        addRenderableWidget(Button.builder(backgroundName(), button -> {
            entry.background = !entry.background;
            button.setMessage(backgroundName());
        }).bounds(rightInnerX, 256, rightInnerWidth, 20).build());

        // Option buttons start at 218, just under the "Element-specific options" heading drawn at
        // 196.
        buildTemplateOptionButtons(leftX, leftButtonWidth, 218);

        int bottomY = height - 28;
        // The help screen gets no entry, but typed colors are still applied because init will
        // rebuild the boxes when it returns here.
        addRenderableWidget(Button.builder(Component.literal("Variables"), button -> {
            applyFields(entry);
            minecraft.gui.setScreen(new TemplateHelpScreen(this));
        }).bounds(width / 2 - 158, bottomY, 100, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Cancel"), button -> onClose())
                .bounds(width / 2 - 50, bottomY, 100, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Save"), button -> saveAndClose())
                .bounds(width / 2 + 58, bottomY, 100, 20).build());
    }

    private EditBox textBox(int x, int y, int width, String value, int maxLength) {
        EditBox box = new EditBox(this.font, x, y, width, 20, Component.empty());
        box.setMaxLength(maxLength);
        box.setValue(value == null ? "" : value);
        addRenderableWidget(box);
        return box;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float delta) {
        // Order matters: the dim backdrop and panels are drawn first, then super draws the widgets
        // on top, then the labels are drawn last so nothing covers them.
        extractor.fill(0, 0, width, height, 0xE6000000);
        drawPanel(extractor, panelLeft, contentTop, panelLeft + leftWidth, contentBottom);
        drawPanel(extractor, rightX, contentTop, rightX + rightWidth, contentBottom);
        super.extractRenderState(extractor, mouseX, mouseY, delta);

        centered(extractor, title.getString(), 9, 0xFFFFFFFF, true);

        int leftX = panelLeft + 10;
        extractor.text(font, "Element", leftX, 52, 0xFFFFFFFF, true);
        // Long templates are cut to the panel's inner width by fit.
        extractor.text(font, fit(currentTemplateText(), leftWidth - 20), leftX, 98, 0xFFAAAAAA, false);
        drawPreview(extractor, leftX, 120, leftWidth - 20);
        extractor.text(font, "Element-specific options", leftX, 196, 0xFFFFFFFF, true);
        // Shown when buildTemplateOptionButtons found no matching variable group in the template.
        if (templateOptionButtons.isEmpty()) {
            extractor.text(font, "No extra options for variables currently used.", leftX, 220, 0xFF888888, false);
        }

        int rightInnerX = rightX + 10;
        int rightInnerWidth = rightWidth - 20;
        int smallGap = 8;
        int smallWidth = (rightInnerWidth - smallGap) / 2;
        extractor.text(font, "Position", rightInnerX, 52, 0xFFFFFFFF, true);
        // Reads entry directly, so coordinates set in the position screen appear here after
        // returning.
        extractor.text(font, "Current: " + entry.anchor.displayName() + "  X " + entry.x + "  Y " + entry.y, rightInnerX, 68, 0xFFAAAAAA, false);
        extractor.text(font, "Appearance", rightInnerX, 114, 0xFFFFFFFF, true);
        extractor.text(font, "Text RGB", rightInnerX, 130, 0xFFAAAAAA, false);
        extractor.text(font, "Opacity %", rightInnerX + smallWidth + smallGap, 130, 0xFFAAAAAA, false);
        extractor.text(font, "Background RGB", rightInnerX, 172, 0xFFAAAAAA, false);
        extractor.text(font, "Opacity %", rightInnerX + smallWidth + smallGap, 172, 0xFFAAAAAA, false);
        extractor.text(font, "Behavior", rightInnerX, 216, 0xFFFFFFFF, true);
    }

    /**
     * Renders the template into a bordered box 48 pixels tall using the same renderer as the HUD.
     * It works on a copy with the typed colors applied, so unsaved box text is previewed without
     * changing entry.
     */
    private void drawPreview(GuiGraphicsExtractor extractor, int x, int y, int width) {
        extractor.text(font, "Preview", x, y, 0xFFFFFFFF, true);
        int boxY = y + 14;
        int boxHeight = 48;
        extractor.fill(x, boxY, x + width, boxY + boxHeight, 0xFF454545);
        extractor.fill(x + 1, boxY + 1, x + width - 1, boxY + boxHeight - 1, 0xD90A0A0A);
        // A new copy each frame keeps preview-only color parsing out of the working entry.
        OverlayEntry preview = entry.copy();
        applyFields(preview);
        TemplateEngine.RichLine line = TemplateEngine.renderRich(Minecraft.getInstance(), preview);
        // An empty render is swapped for a visible "(empty)" marker so the preview box never looks
        // broken.
        if (line.isEmpty()) {
            line = new TemplateEngine.RichLine(List.of(new TemplateEngine.TextSegment("(empty)")));
        }
        int textX = x + 8;
        int textY = boxY + 18;
        // Caps the background fill at the box's inner width, keeping 8 pixels of margin on each
        // side.
        int textWidth = Math.min(width - 16, OverlayHudRenderer.width(Minecraft.getInstance(), line));
        if (preview.background) {
            // The background is padded 2 pixels around the text line, matching the line height of
            // the font.
            extractor.fill(textX - 2, textY - 2, textX + textWidth + 2, textY + font.lineHeight + 2, preview.backgroundColor);
        }
        extractor.enableScissor(x + 4, boxY + 4, x + width - 4, boxY + boxHeight - 4);
        OverlayHudRenderer.drawLine(extractor, Minecraft.getInstance(), preview, line, textX, textY);
        extractor.disableScissor();
    }

    /**
     * Filling the full rectangle and then a 1-pixel inset gives a thin border in the outer color.
     */
    private static void drawPanel(GuiGraphicsExtractor extractor, int left, int top, int right, int bottom) {
        extractor.fill(left, top, right, bottom, 0xFF414141);
        extractor.fill(left + 1, top + 1, right - 1, bottom - 1, 0xE0151515);
    }

    /**
     * Returns the text unchanged if it fits. Otherwise it adds characters one by one while the
     * prefix still fits in width minus the width of "...", then appends "...". If width is too
     * small even for the suffix, max clamps to 0 and the result is just "...".
     */
    private String fit(String text, int width) {
        if (font.width(text) <= width) return text;
        String suffix = "...";
        int max = Math.max(0, width - font.width(suffix));
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            String next = out.toString() + text.charAt(i);
            if (font.width(next) > max) break;
            out.append(text.charAt(i));
        }
        return out + suffix;
    }

    /**
     * Both halves use integer division, so odd widths shift the text left by at most one pixel.
     */
    private void centered(GuiGraphicsExtractor extractor, String text, int y, int color, boolean shadow) {
        extractor.text(font, text, width / 2 - font.width(text) / 2, y, color, shadow);
    }

    /**
     * Applies typed colors first so they are saved. A blank template is replaced with "New
     * element" so a saved element never renders as nothing.
     */
    private void saveAndClose() {
        applyFields(entry);
        if (entry.template == null || entry.template.isBlank()) {
            entry.template = "New element";
        }
        if (newElement) {
            ConfigManager.add(entry);
        } else {
            ConfigManager.replace(entry);
        }
        minecraft.gui.setScreen(parent);
    }

    /**
     * Each color is rebuilt from its RGB box and its opacity box; invalid text in either box keeps
     * that part of target's current value. Example: "FF8800" at "50" gives alpha round(127.5) =
     * 128, so the result is 0x80FF8800.
     */
    private void applyFields(OverlayEntry target) {
        int textRgb = parseRgb(textColorBox, target.textColor);
        int textOpacity = parsePercent(textOpacityBox, opacityPercent(target.textColor));
        target.textColor = withOpacity(textRgb, textOpacity);
        int backgroundRgb = parseRgb(backgroundColorBox, target.backgroundColor);
        int backgroundOpacity = parsePercent(backgroundOpacityBox, opacityPercent(target.backgroundColor));
        target.backgroundColor = withOpacity(backgroundRgb, backgroundOpacity);
    }

    /**
     * A null box, as before init, yields the fallback's RGB. Every "#" is removed and the text is
     * parsed as unsigned hex, then masked to 24 bits, so "1FF8800" keeps FF8800. Empty or non-hex
     * text throws and falls back.
     */
    private static int parseRgb(EditBox box, int fallbackArgb) {
        if (box == null) return fallbackArgb & 0x00FFFFFF;
        String raw = box.getValue().trim().replace("#", "");
        try {
            return (int)(Long.parseUnsignedLong(raw, 16) & 0x00FFFFFF);
        } catch (NumberFormatException ignored) {
            return fallbackArgb & 0x00FFFFFF;
        }
    }

    /**
     * Values are clamped, so "150" gives 100 and "-5" gives 0; non-integer text returns the
     * fallback.
     */
    private static int parsePercent(EditBox box, int fallback) {
        if (box == null) return fallback;
        try {
            return Math.max(0, Math.min(100, Integer.parseInt(box.getValue().trim())));
        } catch (NumberFormatException ignored) {
            return fallback;
        }
    }

    private static int withOpacity(int rgb, int opacityPercent) {
        // Maps 0..100 percent to 0..255 with rounding, clamping again because callers may pass
        // unchecked values.
        int alpha = Math.round(Math.max(0, Math.min(100, opacityPercent)) * 255.0F / 100.0F);
        return (alpha << 24) | (rgb & 0x00FFFFFF);
    }

    private static int opacityPercent(int argb) {
        // The inverse of withOpacity: alpha 128 gives round(50.2) = 50, so 50 percent round-trips
        // through 128 unchanged.
        return Math.round(((argb >>> 24) & 0xFF) * 100.0F / 255.0F);
    }

    private static String rgbHex(int value) {
        // Prints six uppercase hex digits and drops alpha, which is shown separately in the
        // opacity box.
        return String.format("%06X", value & 0x00FFFFFF);
    }

    private String currentTemplateText() {
        return entry.template != null && !entry.template.isBlank() ? entry.template : "(empty element)";
    }

    /**
     * Reads the variables from entry.template at init time, so after the template editor returns,
     * the rebuild shows the toggles for the new template. Each matching group stacks a 20-pixel
     * button 24 pixels below the last. A variable can trigger several groups; TARGET_HEALTH, for
     * example, adds both the entity and the health toggle.
     */
    private void buildTemplateOptionButtons(int x, int width, int top) {
        Set<TemplateVariable> variables = TemplateEngine.variablesIn(entry.template);
        int y = top;
        if (variables.contains(TemplateVariable.DAY)) {
            dayStartButton = optionButton(x, y, width, dayStartName(), button -> {
                entry.options.dayStartAtOne = !entry.options.dayStartAtOne;
                button.setMessage(dayStartName());
            });
            y += 24;
        }
        if (containsAny(variables, TemplateVariable.TARGET_BLOCK, TemplateVariable.TARGET_BLOCK_ID, TemplateVariable.TARGET_BLOCK_COORDS,
                TemplateVariable.TARGET_BLOCK_X, TemplateVariable.TARGET_BLOCK_Y, TemplateVariable.TARGET_BLOCK_Z,
                TemplateVariable.TARGET_BLOCK_LIGHT, TemplateVariable.TARGET_BLOCK_SKY_LIGHT)) {
            optionButton(x, y, width, targetBlockName(), button -> {
                entry.options.hideWhenTargetBlockMissing = !entry.options.hideWhenTargetBlockMissing;
                button.setMessage(targetBlockName());
            });
            y += 24;
        }
        if (containsAny(variables, TemplateVariable.TARGET_ENTITY, TemplateVariable.TARGET_ENTITY_TYPE, TemplateVariable.TARGET_ENTITY_UUID,
                TemplateVariable.TARGET_ENTITY_HEALTH, TemplateVariable.TARGET_HEALTH, TemplateVariable.TARGET_MAX_HEALTH,
                TemplateVariable.TARGET_HEALTH_FULL, TemplateVariable.TARGET_HEALTH_PERCENT, TemplateVariable.TARGET_ENTITY_DISTANCE,
                TemplateVariable.TARGET_EFFECTS, TemplateVariable.TARGET_EFFECT_NAMES, TemplateVariable.TARGET_EFFECT_COUNT)) {
            optionButton(x, y, width, targetEntityName(), button -> {
                entry.options.hideWhenTargetEntityMissing = !entry.options.hideWhenTargetEntityMissing;
                button.setMessage(targetEntityName());
            });
            y += 24;
        }
        if (containsAny(variables, TemplateVariable.TARGET_ENTITY_HEALTH, TemplateVariable.TARGET_HEALTH, TemplateVariable.TARGET_MAX_HEALTH,
                TemplateVariable.TARGET_HEALTH_FULL, TemplateVariable.TARGET_HEALTH_PERCENT)) {
            optionButton(x, y, width, targetHealthName(), button -> {
                entry.options.hideWhenTargetHealthUnavailable = !entry.options.hideWhenTargetHealthUnavailable;
                button.setMessage(targetHealthName());
            });
            y += 24;
        }
        if (containsAny(variables, TemplateVariable.TARGET_EFFECTS, TemplateVariable.TARGET_EFFECT_NAMES, TemplateVariable.TARGET_EFFECT_COUNT)) {
            optionButton(x, y, width, targetEffectsName(), button -> {
                entry.options.hideWhenTargetEffectsMissing = !entry.options.hideWhenTargetEffectsMissing;
                button.setMessage(targetEffectsName());
            });
            y += 24;
        }
        if (containsAny(variables, TemplateVariable.EFFECTS, TemplateVariable.EFFECT_NAMES, TemplateVariable.EFFECT_COUNT, TemplateVariable.EFFECTS_SHORT)) {
            optionButton(x, y, width, playerEffectsName(), button -> {
                entry.options.hideWhenPlayerEffectsMissing = !entry.options.hideWhenPlayerEffectsMissing;
                button.setMessage(playerEffectsName());
            });
            y += 24;
        }
        if (containsAny(variables, TemplateVariable.TARGET_TYPE, TemplateVariable.TARGET_DISTANCE)) {
            optionButton(x, y, width, targetAnyName(), button -> {
                entry.options.hideWhenTargetMissing = !entry.options.hideWhenTargetMissing;
                button.setMessage(targetAnyName());
            });
            y += 24;
        }
        if (containsAny(variables, TemplateVariable.MAIN_HAND, TemplateVariable.MAIN_HAND_ID, TemplateVariable.MAIN_HAND_COUNT,
                TemplateVariable.MAIN_HAND_DAMAGE, TemplateVariable.MAIN_HAND_DURABILITY, TemplateVariable.MAIN_HAND_MAX_DURABILITY,
                TemplateVariable.MAIN_HAND_DURABILITY_PERCENT)) {
            optionButton(x, y, width, mainHandName(), button -> {
                entry.options.hideWhenMainHandEmpty = !entry.options.hideWhenMainHandEmpty;
                button.setMessage(mainHandName());
            });
            y += 24;
        }
        if (containsAny(variables, TemplateVariable.OFF_HAND, TemplateVariable.OFF_HAND_ID, TemplateVariable.OFF_HAND_COUNT,
                TemplateVariable.OFF_HAND_DAMAGE, TemplateVariable.OFF_HAND_DURABILITY, TemplateVariable.OFF_HAND_MAX_DURABILITY,
                TemplateVariable.OFF_HAND_DURABILITY_PERCENT)) {
            optionButton(x, y, width, offHandName(), button -> {
                entry.options.hideWhenOffHandEmpty = !entry.options.hideWhenOffHandEmpty;
                button.setMessage(offHandName());
            });
            y += 24;
        }
        if (containsAny(variables, TemplateVariable.MAIN_HAND_DURABILITY, TemplateVariable.MAIN_HAND_MAX_DURABILITY, TemplateVariable.MAIN_HAND_DURABILITY_PERCENT,
                TemplateVariable.OFF_HAND_DURABILITY, TemplateVariable.OFF_HAND_MAX_DURABILITY, TemplateVariable.OFF_HAND_DURABILITY_PERCENT)) {
            optionButton(x, y, width, durabilityName(), button -> {
                entry.options.hideWhenDurabilityUnavailable = !entry.options.hideWhenDurabilityUnavailable;
                button.setMessage(durabilityName());
            });
            y += 24;
        }
        if (containsAny(variables, TemplateVariable.ARMOR_DURABILITY, TemplateVariable.ARMOR_DURABILITY_PERCENT)) {
            optionButton(x, y, width, armorDurabilityName(), button -> {
                entry.options.hideWhenArmorDurabilityUnavailable = !entry.options.hideWhenArmorDurabilityUnavailable;
                button.setMessage(armorDurabilityName());
            });
            y += 24;
        }
        // As the last group, this one does not advance y.
        if (containsAny(variables, TemplateVariable.SERVER, TemplateVariable.SERVER_IP, TemplateVariable.PING, TemplateVariable.PING_FULL)) {
            optionButton(x, y, width, serverName(), button -> {
                entry.options.hideWhenServerUnavailable = !entry.options.hideWhenServerUnavailable;
                button.setMessage(serverName());
            });
        }
    }

    /**
     * Registers the button for drawing and input, and records it so the placeholder check sees it.
     */
    private Button optionButton(int x, int y, int width, Component message, Consumer<Button> action) {
        Button button = addRenderableWidget(Button.builder(message, action::accept)
                .bounds(x, y, width, 20)
                .build());
        templateOptionButtons.add(button);
        return button;
    }

    /**
     * Stops at the first candidate found; with no candidates the result is false.
     */
    private static boolean containsAny(Set<TemplateVariable> variables, TemplateVariable... candidates) {
        for (TemplateVariable candidate : candidates) {
            if (variables.contains(candidate)) return true;
        }
        return false;
    }

    /**
     * Labels are read from entry on each call, so calling setMessage after a toggle shows the new
     * state.
     */
    private Component enabledName() {
        return Component.literal("Enabled: " + (entry.enabled ? "ON" : "OFF"));
    }

    private Component shadowName() {
        return Component.literal("Shadow: " + (entry.shadow ? "ON" : "OFF"));
    }

    private Component backgroundName() {
        return Component.literal("Background: " + (entry.background ? "ON" : "OFF"));
    }

    private Component dayStartName() {
        return Component.literal("%day - Start from 1: " + (entry.options.dayStartAtOne ? "ON" : "OFF"));
    }

    private Component targetBlockName() {
        return Component.literal("%target_block - Hide air: " + (entry.options.hideWhenTargetBlockMissing ? "ON" : "OFF"));
    }

    private Component targetEntityName() {
        return Component.literal("%target_entity - Hide missing: " + (entry.options.hideWhenTargetEntityMissing ? "ON" : "OFF"));
    }

    private Component targetAnyName() {
        return Component.literal("%target_* - Hide no target: " + (entry.options.hideWhenTargetMissing ? "ON" : "OFF"));
    }

    private Component targetHealthName() {
        return Component.literal("%target_health - Hide unavailable: " + (entry.options.hideWhenTargetHealthUnavailable ? "ON" : "OFF"));
    }

    private Component targetEffectsName() {
        return Component.literal("%target_effects - Hide none: " + (entry.options.hideWhenTargetEffectsMissing ? "ON" : "OFF"));
    }

    private Component playerEffectsName() {
        return Component.literal("%effects - Hide none: " + (entry.options.hideWhenPlayerEffectsMissing ? "ON" : "OFF"));
    }

    private Component mainHandName() {
        return Component.literal("%main_hand - Hide empty: " + (entry.options.hideWhenMainHandEmpty ? "ON" : "OFF"));
    }

    private Component offHandName() {
        return Component.literal("%off_hand - Hide empty: " + (entry.options.hideWhenOffHandEmpty ? "ON" : "OFF"));
    }

    private Component durabilityName() {
        return Component.literal("Durability - Hide unavailable: " + (entry.options.hideWhenDurabilityUnavailable ? "ON" : "OFF"));
    }

    private Component armorDurabilityName() {
        return Component.literal("Armor durability - Hide unavailable: " + (entry.options.hideWhenArmorDurabilityUnavailable ? "ON" : "OFF"));
    }

    private Component serverName() {
        return Component.literal("Server/ping - Hide singleplayer: " + (entry.options.hideWhenServerUnavailable ? "ON" : "OFF"));
    }

    /**
     * Returns to the parent without calling ConfigManager, so the working copy's changes are
     * dropped from this screen's view.
     */
    @Override
    public void onClose() {
        minecraft.gui.setScreen(parent);
    }

    /**
     * Returning false keeps a singleplayer game running while this screen is open, so preview
     * values stay live.
     */
    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
