/*
 * Lets the player reposition and rescale one overlay entry while a live preview of it is drawn on
 * screen. Edits are written into the entry in place from three sources: typing in the X, Y and
 * scale boxes, the step buttons (clicked once or held to repeat), and dragging the preview text
 * with the left mouse button. After steps and drags, the boxes are rewritten from the entry so
 * that they agree with it. The options panel can also be dragged, and its widgets are then laid
 * out again from the panel's new corner.
 */
package dev.willy.overlaystats.screen;

import dev.willy.overlaystats.config.Anchor;
import dev.willy.overlaystats.config.OverlayEntry;
import dev.willy.overlaystats.hud.OverlayHudRenderer;
import dev.willy.overlaystats.hud.TemplateEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public final class OverlayPositionScreen extends Screen {
    /**
     * A held step button waits this long after the press before it repeats, then repeats no more
     * often than every HOLD_REPEAT_MS. Both checks run once per rendered frame, so the real repeat
     * rate also depends on the frame rate.
     */
    private static final long HOLD_DELAY_MS = 250;
    private static final long HOLD_REPEAT_MS = 65;

    private final Screen parent;
    private final OverlayEntry entry;
    /**
     * Filled in init in a fixed order: X minus, X plus, Y minus, Y plus, scale minus, scale plus.
     * layoutPanelWidgets reads these by index 0 to 5, so the order of the addStepButton calls must
     * not change.
     */
    private final List<StepControl> stepControls = new ArrayList<>();
    /**
     * Holds every widget placed on the panel, so that a press on a widget is not taken as the
     * start of a panel drag.
     */
    private final List<AbstractWidget> panelWidgets = new ArrayList<>();
    private EditBox xBox;
    private EditBox yBox;
    private EditBox scaleBox;
    private Button anchorButton;
    private Button seeThroughButton;
    private Button doneButton;
    /**
     * The step button held down with the left button, or null. It is set in mouseClicked, cleared
     * on release, and read each frame by repeatHeldStep.
     */
    private StepControl heldStep;
    private long holdStartMillis;
    private long lastStepMillis;
    /**
     * This flag belongs to the screen only and is not stored in the entry. When it is true, the
     * screen is not dimmed and the panel is drawn with lower alpha.
     */
    private boolean seeThroughBackground = true;
    private boolean draggingEntry;
    private boolean draggingPanel;
    private double lastDragX;
    private double lastDragY;
    /**
     * The panel rectangle, in screen pixels. init recomputes it, so a resize puts the panel back
     * below the centre and discards any drag offset.
     */
    private int panelLeft;
    private int panelTop;
    private int panelWidth;
    private int panelHeight;

    public OverlayPositionScreen(Screen parent, OverlayEntry entry) {
        super(Component.literal("Adjust Position and Scale"));
        this.parent = parent;
        this.entry = entry;
        // Defaults a missing anchor so that anchorName and the anchor cycle never see null.
        // Clamping here changes an out-of-range stored scale as soon as the screen opens: 0
        // becomes 1, and 20 becomes 10.
        if (this.entry.anchor == null) this.entry.anchor = Anchor.TOP_LEFT;
        this.entry.scale = clampScale(this.entry.scale);
    }

    @Override
    protected void init() {
        // init runs again on resize, so the lists and the drag and hold state are cleared first.
        // Otherwise stale buttons would remain at indexes 0 to 5.
        stepControls.clear();
        panelWidgets.clear();
        heldStep = null;
        draggingEntry = false;
        draggingPanel = false;

        // For example, a width of 300 gives panelWidth 268 and panelLeft 16. The panel's top edge
        // sits 8 pixels below the vertical centre.
        panelWidth = Math.min(420, this.width - 32);
        panelHeight = 170;
        panelLeft = (this.width - panelWidth) / 2;
        panelTop = this.height / 2 + 8;

        // Text that does not parse keeps the current value, so an empty box or a lone "-" leaves
        // the entry where it was.
        xBox = addPanelBox(Integer.toString(entry.x), value -> entry.x = parseInt(xBox, entry.x));
        yBox = addPanelBox(Integer.toString(entry.y), value -> entry.y = parseInt(yBox, entry.y));
        scaleBox = addPanelBox(scaleText(), value -> entry.scale = parseScale(scaleBox, entry.scale));

        // The amounts are doubles so that one record type serves all targets. step casts the X and
        // Y amounts to int, while scale moves by 0.05.
        addStepButton("-", -1, StepTarget.X);
        addStepButton("+", 1, StepTarget.X);
        addStepButton("-", -1, StepTarget.Y);
        addStepButton("+", 1, StepTarget.Y);
        addStepButton("-", -0.05, StepTarget.SCALE);
        addStepButton("+", 0.05, StepTarget.SCALE);

        // Cycling the anchor keeps x and y unchanged, so the same offset is measured from the new
        // anchor point and the preview jumps.
        anchorButton = addPanelButton(anchorName(), button -> {
            entry.anchor = entry.anchor.next();
            button.setMessage(anchorName());
        });
        seeThroughButton = addPanelButton(seeThroughName(), button -> {
            seeThroughBackground = !seeThroughBackground;
            button.setMessage(seeThroughName());
        });
        doneButton = addPanelButton(Component.literal("Done"), button -> onClose());
        layoutPanelWidgets();
    }

    private EditBox addPanelBox(String value, Consumer<String> responder) {
        EditBox box = new EditBox(font, 0, 0, 60, 20, Component.empty());
        // Twelve characters bound the typed number; an int beyond range throws
        // NumberFormatException and falls back to the current value.
        box.setMaxLength(12);
        box.setValue(value);
        box.setResponder(responder);
        addRenderableWidget(box);
        panelWidgets.add(box);
        return box;
    }

    private Button addPanelButton(Component message, Consumer<Button> action) {
        // action::accept adapts the Consumer to the button's press callback. layoutPanelWidgets
        // sets the real position and width.
        Button button = addRenderableWidget(Button.builder(message, action::accept).bounds(0, 0, 20, 20).build());
        panelWidgets.add(button);
        return button;
    }

    private void addStepButton(String label, double amount, StepTarget target) {
        Button button = addRenderableWidget(Button.builder(Component.literal(label), ignored -> step(amount, target)).bounds(0, 0, 20, 20).build());
        panelWidgets.add(button);
        stepControls.add(new StepControl(button, amount, target));
    }

    /**
     * Lays the panel out in two columns, each (innerWidth - 8) / 2 wide. For example, panelWidth
     * 420 gives innerWidth 392 and controlWidth 192. Within a column, the minus button sits at the
     * left edge and the plus button 20 pixels from the right. The box starts 26 pixels in with
     * width 140, which leaves a 6-pixel gap to each button.
     */
    private void layoutPanelWidgets() {
        int gap = 8;
        int inner = panelLeft + 14;
        int innerWidth = panelWidth - 28;
        int controlWidth = (innerWidth - gap) / 2;
        int xControl = inner;
        int yControl = inner + controlWidth + gap;

        setWidget(stepControls.get(0).button, xControl, panelTop + 34);
        setWidget(xBox, xControl + 26, panelTop + 34, controlWidth - 52);
        setWidget(stepControls.get(1).button, xControl + controlWidth - 20, panelTop + 34);

        setWidget(stepControls.get(2).button, yControl, panelTop + 34);
        setWidget(yBox, yControl + 26, panelTop + 34, controlWidth - 52);
        setWidget(stepControls.get(3).button, yControl + controlWidth - 20, panelTop + 34);

        setWidget(anchorButton, inner, panelTop + 68, controlWidth);
        setWidget(seeThroughButton, yControl, panelTop + 68, controlWidth);

        // The scale row is centred and at most 140 pixels wide, using the same button, box, button
        // pattern.
        int scaleWidth = Math.min(140, innerWidth);
        int scaleX = inner + (innerWidth - scaleWidth) / 2;
        setWidget(stepControls.get(4).button, scaleX, panelTop + 102);
        setWidget(scaleBox, scaleX + 26, panelTop + 102, scaleWidth - 52);
        setWidget(stepControls.get(5).button, scaleX + scaleWidth - 20, panelTop + 102);

        setWidget(doneButton, panelLeft + panelWidth / 2 - 50, panelTop + 136, 100);
    }

    private static void setWidget(AbstractWidget widget, int x, int y) {
        widget.setX(x);
        widget.setY(y);
    }

    private static void setWidget(AbstractWidget widget, int x, int y, int width) {
        widget.setX(x);
        widget.setY(y);
        widget.setWidth(width);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float delta) {
        // Held-step repetition is driven from rendering, so it runs before the preview is drawn
        // with the stepped values.
        repeatHeldStep();

        // The fully transparent fill leaves the world undimmed in see-through mode.
        g.fill(0, 0, width, height, seeThroughBackground ? 0x00000000 : 0x70000000);
        Minecraft mc = Minecraft.getInstance();

        TemplateEngine.RichLine line = TemplateEngine.renderRich(mc, entry);
        // An entry whose template renders nothing is shown as "(empty)" so it can still be seen
        // and grabbed. isOverEntry uses the same replacement, so the hit box matches.
        if (line.isEmpty()) line = new TemplateEngine.RichLine(List.of(new TemplateEngine.TextSegment("(empty)")));
        OverlayHudRenderer.drawEntry(g, mc, entry, line, width, height);

        // The panel is drawn before super so the widgets appear on top of it. The labels are drawn
        // after super.
        drawPanel(g, panelLeft, panelTop, panelLeft + panelWidth, panelTop + panelHeight, seeThroughBackground);
        super.extractRenderState(g, mouseX, mouseY, delta);
        centered(g, title.getString(), 10, 0xFFFFFFFF, true);
        centered(g, "Drag the overlay text, or drag this options panel out of the way.", 25, 0xFFCCCCCC, false);

        // Repeats the arithmetic in layoutPanelWidgets to place the X and Y labels above each
        // column, so a layout change must be made in both places.
        int gap = 8;
        int inner = panelLeft + 14;
        int innerWidth = panelWidth - 28;
        int controlWidth = (innerWidth - gap) / 2;
        int yControl = inner + controlWidth + gap;
        g.text(font, "X", inner, panelTop + 22, 0xFFFFFFFF, false);
        g.text(font, "Y", yControl, panelTop + 22, 0xFFFFFFFF, false);
        g.text(font, "Scale", scaleBox.getX(), panelTop + 90, 0xFFFFFFFF, false);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Checks run in order: step buttons, then the preview, then the bare panel. A step button
        // lying over the preview still steps, and a preview lying over the panel is dragged
        // instead of the panel.
        if (event.button() == 0) {
            for (StepControl control : stepControls) {
                if (control.button.isMouseOver(event.x(), event.y())) {
                    heldStep = control;
                    holdStartMillis = System.currentTimeMillis();
                    lastStepMillis = holdStartMillis;
                    // The click still goes to super, so the button's own press performs the first
                    // step at once. Repetition starts only after HOLD_DELAY_MS.
                    return super.mouseClicked(event, doubleClick);
                }
            }
            if (isOverEntry(event.x(), event.y())) {
                draggingEntry = true;
                lastDragX = event.x();
                lastDragY = event.y();
                return true;
            }
            // Presses on panel widgets fall through to super, so the widgets handle them.
            if (insidePanel(event.x(), event.y()) && !isOverPanelWidget(event.x(), event.y())) {
                draggingPanel = true;
                lastDragX = event.x();
                lastDragY = event.y();
                return true;
            }
        }
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        if (event.button() == 0 && draggingEntry) {
            // lastDrag moves only when a whole pixel is applied, so motion smaller than a pixel
            // accumulates. When it does move, it is set to the pointer itself, so the rounding
            // remainder of that move is dropped.
            int moveX = (int) Math.round(event.x() - lastDragX);
            int moveY = (int) Math.round(event.y() - lastDragY);
            if (moveX != 0 || moveY != 0) {
                entry.x += moveX;
                entry.y += moveY;
                syncBoxes();
                lastDragX = event.x();
                lastDragY = event.y();
            }
            return true;
        }
        if (event.button() == 0 && draggingPanel) {
            // The drag point advances only by the whole pixels applied, so sub-pixel motion builds
            // up instead of being lost.
            int moveX = (int) Math.round(event.x() - lastDragX);
            int moveY = (int) Math.round(event.y() - lastDragY);
            panelLeft += moveX;
            panelTop += moveY;
            // Keeps the panel 6 pixels inside the sides and bottom, and below y 34, clear of the
            // text at 10 and 25. If the screen is too small, the lower bound wins. For example,
            // height 190 gives min(14, top), then max(34, ...) = 34, so the panel overhangs the
            // bottom.
            panelLeft = Math.max(6, Math.min(width - panelWidth - 6, panelLeft));
            panelTop = Math.max(34, Math.min(height - panelHeight - 6, panelTop));
            // Widget positions are absolute, so every widget is moved again after the panel
            // shifts.
            layoutPanelWidgets();
            lastDragX += moveX;
            lastDragY += moveY;
            return true;
        }
        return super.mouseDragged(event, dragX, dragY);
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        // Releasing the left button ends the hold and both drags, wherever the pointer is.
        if (event.button() == 0) {
            heldStep = null;
            draggingEntry = false;
            draggingPanel = false;
        }
        return super.mouseReleased(event);
    }

    private static void drawPanel(GuiGraphicsExtractor g, int left, int top, int right, int bottom, boolean seeThrough) {
        // The outer fill forms a one-pixel border around the inner body fill, and see-through mode
        // uses lower alpha for both.
        g.fill(left, top, right, bottom, seeThrough ? 0x443B3B3B : 0xAA3B3B3B);
        g.fill(left + 1, top + 1, right - 1, bottom - 1, seeThrough ? 0x33141414 : 0x99141414);
    }

    private void centered(GuiGraphicsExtractor g, String text, int y, int color, boolean shadow) {
        g.text(font, text, width / 2 - font.width(text) / 2, y, color, shadow);
    }

    private Component anchorName() {
        return Component.literal("Anchor: " + entry.anchor.displayName());
    }

    private Component seeThroughName() {
        return Component.literal((seeThroughBackground ? "[x] " : "[ ] ") + "See-through BG");
    }

    /**
     * Example: a press at t=0 steps once through the button. Frames before 250 ms do nothing, the
     * first repeat comes on the first frame at or after 250 ms, and later repeats need 65 ms since
     * the last one. Moving the pointer off the button does not stop repetition; only release does.
     */
    private void repeatHeldStep() {
        if (heldStep == null) return;
        long now = System.currentTimeMillis();
        if (now - holdStartMillis < HOLD_DELAY_MS || now - lastStepMillis < HOLD_REPEAT_MS) return;
        step(heldStep.amount, heldStep.target);
        lastStepMillis = now;
    }

    private void step(double amount, StepTarget target) {
        if (target == StepTarget.X) {
            // Casting to int keeps the ±1 amounts as ±1.
            entry.x += (int) amount;
        } else if (target == StepTarget.Y) {
            entry.y += (int) amount;
        } else {
            // The clamp holds the scale in 0.25 to 10, so pressing minus at 0.25 leaves it at
            // 0.25.
            entry.scale = clampScale((float) (entry.scale + amount));
        }
        syncBoxes();
    }

    private void syncBoxes() {
        if (xBox != null) xBox.setValue(Integer.toString(entry.x));
        if (yBox != null) yBox.setValue(Integer.toString(entry.y));
        if (scaleBox != null) scaleBox.setValue(scaleText());
    }

    private boolean isOverEntry(double mouseX, double mouseY) {
        Minecraft mc = Minecraft.getInstance();
        TemplateEngine.RichLine line = TemplateEngine.renderRich(mc, entry);
        if (line.isEmpty()) line = new TemplateEngine.RichLine(List.of(new TemplateEngine.TextSegment("(empty)")));

        // The hit box uses the drawn, scaled text size, so it grows and shrinks with the entry's
        // scale.
        float scale = OverlayHudRenderer.scale(entry);
        int textWidth = Math.round(OverlayHudRenderer.width(mc, line) * scale);
        int textHeight = Math.round(OverlayHudRenderer.height(mc, line) * scale);
        Anchor anchor = entry.anchor == null ? Anchor.TOP_LEFT : entry.anchor;

        // Offsets are measured from the left edge, the centre or the right edge. For example,
        // width 400, TOP_RIGHT, entry.x -10 and textWidth 80 give x = 400 - 10 - 80 = 310.
        int x = switch (anchor) {
            case TOP_LEFT, CENTER_LEFT, BOTTOM_LEFT -> entry.x;
            case TOP_CENTER, CENTER, BOTTOM_CENTER -> width / 2 + entry.x - textWidth / 2;
            case TOP_RIGHT, CENTER_RIGHT, BOTTOM_RIGHT -> width + entry.x - textWidth;
        };
        int y = switch (anchor) {
            case TOP_LEFT, TOP_CENTER, TOP_RIGHT -> entry.y;
            case CENTER_LEFT, CENTER, CENTER_RIGHT -> height / 2 + entry.y - textHeight / 2;
            case BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT -> height + entry.y - textHeight;
        };

        // The rectangle is padded by 4 pixels on every side to make small text easier to grab.
        return mouseX >= x - 4 && mouseX <= x + textWidth + 4 && mouseY >= y - 4 && mouseY <= y + textHeight + 4;
    }

    private boolean insidePanel(double mouseX, double mouseY) {
        return mouseX >= panelLeft && mouseX <= panelLeft + panelWidth && mouseY >= panelTop && mouseY <= panelTop + panelHeight;
    }

    private boolean isOverPanelWidget(double mouseX, double mouseY) {
        for (AbstractWidget widget : panelWidgets) {
            if (widget.isMouseOver(mouseX, mouseY)) return true;
        }
        return false;
    }

    private static int parseInt(EditBox box, int fallback) {
        if (box == null) return fallback;
        try {
            // The value is trimmed first, so "12 " parses as 12.
            return Integer.parseInt(box.getValue().trim());
        } catch (NumberFormatException ignored) {
            return fallback;
        }
    }

    private static float parseScale(EditBox box, float fallback) {
        if (box == null) return fallback;
        try {
            return clampScale(Float.parseFloat(box.getValue().trim()));
        } catch (NumberFormatException ignored) {
            return fallback;
        }
    }

    private static float clampScale(float scale) {
        // Non-positive scales become 1, and the rest is clamped to 0.25 to 10. For example, -2
        // becomes 1, 0.1 becomes 0.25, and 12 becomes 10.
        return Math.max(0.25f, Math.min(10f, scale <= 0 ? 1 : scale));
    }

    private String scaleText() {
        // Locale.ROOT keeps a dot as the decimal point, so Float.parseFloat can read the box text
        // back in any locale.
        return String.format(Locale.ROOT, "%.2f", clampScale(entry.scale));
    }

    @Override
    public void onClose() {
        // The entry was already edited in place, so returning to the parent is all that closing
        // does here.
        minecraft.gui.setScreen(parent);
    }

    @Override
    public boolean isPauseScreen() {
        // Not pausing keeps a single-player game running behind the screen.
        return false;
    }

    private enum StepTarget { X, Y, SCALE }

    /**
     * Ties a button to its amount and target so that a held button can repeat the same step.
     */
    private record StepControl(Button button, double amount, StepTarget target) {}
}
