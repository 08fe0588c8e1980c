/*
 * Turns an overlay entry's template into display text, then splits that text into plain-text and
 * item-icon segments for the HUD. render first collects the known variables so shouldHide can
 * suppress the whole line; if it does not, render replaces each %token with a value from
 * StatValueProvider, treating %% as a literal percent sign. renderRich then scans that output for
 * $id tokens and makes an icon for each id that resolves to a registered item. The suggestion
 * methods find the %- or $-prefixed word ending at the cursor, list matching variables or item
 * ids, and splice the chosen one in its place.
 */
package dev.willy.overlaystats.hud;

import dev.willy.overlaystats.config.OverlayEntry;
import dev.willy.overlaystats.config.TemplateOptions;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class TemplateEngine {
    /**
     * Tokens are ASCII letters, digits and underscores; render leaves unknown tokens in place
     * exactly as written.
     */
    private static final Pattern VARIABLE_PATTERN = Pattern.compile("%([A-Za-z0-9_]+)");
    /**
     * This is matched against the rendered text, not the template, so a variable value containing
     * $ followed by an item id also becomes an icon. The colon allows namespaced ids.
     */
    private static final Pattern ICON_PATTERN = Pattern.compile("\\$([A-Za-z0-9_./:-]+)");
    // Stand-in for "%%" so an escaped percent is not read as a variable.
    private static final String ESCAPED_PERCENT = "\0OVERLAYSTATS_PERCENT\0";

    private TemplateEngine() {
    }

    public static String render(Minecraft client, OverlayEntry entry) {
        if (entry == null || entry.template == null) {
            return "";
        }

        Set<TemplateVariable> variables = variablesIn(entry.template);
        if (shouldHide(client, entry, variables)) {
            return "";
        }

        // Escaping happens before matching and is undone last. Example: "%%fps" prints a literal
        // "%fps" instead of the value.
        String template = entry.template.replace("%%", ESCAPED_PERCENT);
        Matcher matcher = VARIABLE_PATTERN.matcher(template);
        StringBuffer output = new StringBuffer();

        while (matcher.find()) {
            TemplateVariable variable = TemplateVariable.byToken(matcher.group(1));
            if (variable == null) {
                // Unknown tokens are written back unchanged. quoteReplacement stops a $ or
                // backslash in this text, or in a stat value below, from being read as a group
                // reference.
                matcher.appendReplacement(output, Matcher.quoteReplacement(matcher.group()));
                continue;
            }

            String value = StatValueProvider.get(client, variable, entry.options);
            matcher.appendReplacement(output, Matcher.quoteReplacement(value));
        }

        matcher.appendTail(output);
        return output.toString().replace(ESCAPED_PERCENT, "%");
    }

    public static RichLine renderRich(Minecraft client, OverlayEntry entry) {
        String rendered = render(client, entry);
        if (rendered.isEmpty()) {
            return RichLine.empty();
        }
        List<Segment> segments = new ArrayList<>();
        Matcher matcher = ICON_PATTERN.matcher(rendered);
        int cursor = 0;
        while (matcher.find()) {
            // Text before each icon token becomes its own segment. The start check avoids empty
            // segments between adjacent tokens.
            if (matcher.start() > cursor) {
                segments.add(new TextSegment(rendered.substring(cursor, matcher.start())));
            }
            ItemStack stack = iconStack(matcher.group(1));
            // A token whose id does not resolve to a registered item stays visible as its literal
            // "$token" text.
            if (stack.isEmpty()) {
                segments.add(new TextSegment(matcher.group()));
            } else {
                segments.add(new IconSegment(stack));
            }
            cursor = matcher.end();
        }
        // Keeps any text after the last token; a line with no tokens ends up as a single text
        // segment.
        if (cursor < rendered.length()) {
            segments.add(new TextSegment(rendered.substring(cursor)));
        }
        return new RichLine(segments);
    }

    public static Set<TemplateVariable> variablesIn(String template) {
        if (template == null) {
            return Set.of();
        }

        // The EnumSet keeps each known variable once, and tokens that byToken does not recognise
        // are dropped.
        Set<TemplateVariable> variables = EnumSet.noneOf(TemplateVariable.class);
        Matcher matcher = VARIABLE_PATTERN.matcher(template);
        while (matcher.find()) {
            TemplateVariable variable = TemplateVariable.byToken(matcher.group(1));
            if (variable != null) {
                variables.add(variable);
            }
        }
        return variables;
    }

    public static boolean containsVariable(String template, TemplateVariable expected) {
        if (template == null || expected == null) {
            return false;
        }
        Matcher matcher = VARIABLE_PATTERN.matcher(template);
        while (matcher.find()) {
            // Tokens are compared ignoring case, and the search stops at the first match; null
            // inputs give false.
            if (expected.token().equalsIgnoreCase(matcher.group(1))) {
                return true;
            }
        }
        return false;
    }

    private static boolean shouldHide(Minecraft client, OverlayEntry entry, Set<TemplateVariable> variables) {
        // An entry without options behaves as if it had a default TemplateOptions. Each check
        // below runs only when its option is on and the template uses a related variable, so an
        // option never hides a line that does not show that stat. The first check that matches
        // returns true.
        TemplateOptions options = entry.options == null ? new TemplateOptions() : entry.options;

        if (options.hideWhenTargetBlockMissing && containsAny(variables,
                TemplateVariable.TARGET_BLOCK,
                TemplateVariable.TARGET_BLOCK_ID,
                TemplateVariable.TARGET_BLOCK_COORDS,
                TemplateVariable.TARGET_BLOCK_X,
                TemplateVariable.TARGET_BLOCK_Y,
                TemplateVariable.TARGET_BLOCK_Z,
                TemplateVariable.TARGET_BLOCK_LIGHT,
                TemplateVariable.TARGET_BLOCK_SKY_LIGHT)) {
            String block = StatValueProvider.get(client, TemplateVariable.TARGET_BLOCK, options);
            String blockId = StatValueProvider.get(client, TemplateVariable.TARGET_BLOCK_ID, options);
            // A target block counts as missing when its name is empty, or when either its name or
            // its id reads as air.
            if (isEmptyValue(block) || isAirValue(block) || isAirValue(blockId)) {
                return true;
            }
        }

        if (options.hideWhenTargetEntityMissing && containsAny(variables,
                TemplateVariable.TARGET_ENTITY,
                TemplateVariable.TARGET_ENTITY_TYPE,
                TemplateVariable.TARGET_ENTITY_UUID,
                TemplateVariable.TARGET_ENTITY_HEALTH,
                TemplateVariable.TARGET_HEALTH,
                TemplateVariable.TARGET_MAX_HEALTH,
                TemplateVariable.TARGET_HEALTH_FULL,
                TemplateVariable.TARGET_HEALTH_PERCENT,
                TemplateVariable.TARGET_ENTITY_DISTANCE,
                TemplateVariable.TARGET_EFFECTS,
                TemplateVariable.TARGET_EFFECT_NAMES,
                TemplateVariable.TARGET_EFFECT_COUNT)) {
            String entity = StatValueProvider.get(client, TemplateVariable.TARGET_ENTITY, options);
            if (isEmptyValue(entity)) {
                return true;
            }
        }

        if (options.hideWhenTargetHealthUnavailable && containsAny(variables,
                TemplateVariable.TARGET_ENTITY_HEALTH,
                TemplateVariable.TARGET_HEALTH,
                TemplateVariable.TARGET_MAX_HEALTH,
                TemplateVariable.TARGET_HEALTH_FULL,
                TemplateVariable.TARGET_HEALTH_PERCENT) && isEmptyValue(StatValueProvider.get(client, TemplateVariable.TARGET_HEALTH, options))) {
            return true;
        }

        if (options.hideWhenTargetEffectsMissing && containsAny(variables,
                TemplateVariable.TARGET_EFFECTS,
                TemplateVariable.TARGET_EFFECT_NAMES,
                TemplateVariable.TARGET_EFFECT_COUNT) && isNoneValue(StatValueProvider.get(client, TemplateVariable.TARGET_EFFECTS, options))) {
            return true;
        }

        if (options.hideWhenPlayerEffectsMissing && containsAny(variables,
                TemplateVariable.EFFECTS,
                TemplateVariable.EFFECT_NAMES,
                TemplateVariable.EFFECT_COUNT,
                TemplateVariable.EFFECTS_SHORT) && isNoneValue(StatValueProvider.get(client, TemplateVariable.EFFECTS, options))) {
            return true;
        }

        if (options.hideWhenTargetMissing && containsAny(variables,
                TemplateVariable.TARGET_TYPE,
                TemplateVariable.TARGET_DISTANCE)) {
            String targetType = StatValueProvider.get(client, TemplateVariable.TARGET_TYPE, options);
            // A target type of "miss" counts as no target, the same as an empty value.
            if (isEmptyValue(targetType) || "miss".equalsIgnoreCase(targetType)) {
                return true;
            }
        }

        if (options.hideWhenMainHandEmpty && containsAny(variables,
                TemplateVariable.MAIN_HAND,
                TemplateVariable.MAIN_HAND_ID,
                TemplateVariable.MAIN_HAND_COUNT,
                TemplateVariable.MAIN_HAND_DAMAGE,
                TemplateVariable.MAIN_HAND_DURABILITY,
                TemplateVariable.MAIN_HAND_MAX_DURABILITY,
                TemplateVariable.MAIN_HAND_DURABILITY_PERCENT) && isEmptyValue(StatValueProvider.get(client, TemplateVariable.MAIN_HAND, options))) {
            return true;
        }

        if (options.hideWhenOffHandEmpty && containsAny(variables,
                TemplateVariable.OFF_HAND,
                TemplateVariable.OFF_HAND_ID,
                TemplateVariable.OFF_HAND_COUNT,
                TemplateVariable.OFF_HAND_DAMAGE,
                TemplateVariable.OFF_HAND_DURABILITY,
                TemplateVariable.OFF_HAND_MAX_DURABILITY,
                TemplateVariable.OFF_HAND_DURABILITY_PERCENT) && isEmptyValue(StatValueProvider.get(client, TemplateVariable.OFF_HAND, options))) {
            return true;
        }

        if (options.hideWhenDurabilityUnavailable && containsAny(variables,
                TemplateVariable.MAIN_HAND_DURABILITY,
                TemplateVariable.MAIN_HAND_MAX_DURABILITY,
                TemplateVariable.MAIN_HAND_DURABILITY_PERCENT,
                TemplateVariable.OFF_HAND_DURABILITY,
                TemplateVariable.OFF_HAND_MAX_DURABILITY,
                TemplateVariable.OFF_HAND_DURABILITY_PERCENT)) {
            // Each hand is checked only when the template uses that hand's durability. So an empty
            // off hand does not hide a line that shows only main-hand durability.
            if (containsAny(variables, TemplateVariable.MAIN_HAND_DURABILITY, TemplateVariable.MAIN_HAND_MAX_DURABILITY, TemplateVariable.MAIN_HAND_DURABILITY_PERCENT)
                    && isEmptyValue(StatValueProvider.get(client, TemplateVariable.MAIN_HAND_DURABILITY, options))) {
                return true;
            }
            if (containsAny(variables, TemplateVariable.OFF_HAND_DURABILITY, TemplateVariable.OFF_HAND_MAX_DURABILITY, TemplateVariable.OFF_HAND_DURABILITY_PERCENT)
                    && isEmptyValue(StatValueProvider.get(client, TemplateVariable.OFF_HAND_DURABILITY, options))) {
                return true;
            }
        }

        if (options.hideWhenArmorDurabilityUnavailable && containsAny(variables,
                TemplateVariable.ARMOR_DURABILITY,
                TemplateVariable.ARMOR_DURABILITY_PERCENT)
                && isEmptyValue(StatValueProvider.get(client, TemplateVariable.ARMOR_DURABILITY, options))) {
            return true;
        }

        if (options.hideWhenServerUnavailable && containsAny(variables,
                TemplateVariable.SERVER,
                TemplateVariable.SERVER_IP,
                TemplateVariable.PING,
                TemplateVariable.PING_FULL)) {
            String server = StatValueProvider.get(client, TemplateVariable.SERVER_IP, options);
            // A server address of "local" is treated like no server at all, so server and ping
            // lines hide.
            if (isEmptyValue(server) || "local".equalsIgnoreCase(server)) {
                return true;
            }
        }

        return false;
    }

    private static boolean containsAny(Set<TemplateVariable> variables, TemplateVariable... candidates) {
        for (TemplateVariable candidate : candidates) {
            if (variables.contains(candidate)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isEmptyValue(String value) {
        // These values mean "nothing": null, blank, "-", or "empty" in any case.
        return value == null || value.isBlank() || "-".equals(value) || "empty".equalsIgnoreCase(value);
    }

    private static boolean isNoneValue(String value) {
        // This adds "none" and "0" to the empty values, so an effect list or an effect count of
        // zero counts as missing.
        return isEmptyValue(value) || "none".equalsIgnoreCase(value) || "0".equals(value);
    }

    private static boolean isAirValue(String value) {
        // Matches air with or without its namespace, ignoring case.
        return "air".equalsIgnoreCase(value) || "minecraft:air".equalsIgnoreCase(value);
    }

    public static SuggestionContext suggestionContext(String template, int cursorPosition) {
        if (template == null) {
            return null;
        }

        // The cursor is clamped into the template. At cursor 0 the search starts at -1, where
        // lastIndexOf returns -1, so the result is null.
        int cursor = Math.max(0, Math.min(cursorPosition, template.length()));
        int percent = template.lastIndexOf('%', cursor - 1);
        if (percent < 0) {
            return null;
        }

        // Every character between the % and the cursor must be a token character, so the cursor
        // must sit inside an unfinished placeholder. Example: "Hi %fp" with cursor 6 gives start
        // 3, end 6 and query "fp". "Hi %f p" with cursor 7 gives null because of the space.
        for (int i = percent + 1; i < cursor; i++) {
            char current = template.charAt(i);
            if (!Character.isLetterOrDigit(current) && current != '_') {
                return null;
            }
        }

        // A % directly after another % is the escaped form, so it starts no placeholder.
        if (percent > 0 && template.charAt(percent - 1) == '%') {
            return null;
        }

        String query = template.substring(percent + 1, cursor).toLowerCase(Locale.ROOT);
        return new SuggestionContext(percent, cursor, query);
    }

    public static List<TemplateVariable> suggestions(String template, int cursorPosition, int limit) {
        SuggestionContext context = suggestionContext(template, cursorPosition);
        if (context == null) {
            return List.of();
        }

        List<TemplateVariable> result = new ArrayList<>();
        for (TemplateVariable variable : TemplateVariable.all()) {
            // An empty query matches every variable, in TemplateVariable.all() order. The size is
            // checked after adding, so a limit of zero or less still returns one match.
            if (!context.query().isEmpty() && !variable.token().startsWith(context.query())) {
                continue;
            }
            result.add(variable);
            if (result.size() >= limit) {
                break;
            }
        }
        return result;
    }

    public static IconSuggestionContext iconSuggestionContext(String template, int cursorPosition) {
        if (template == null) {
            return null;
        }
        int cursor = Math.max(0, Math.min(cursorPosition, template.length()));
        // Uses the same scan as for %, with the icon pattern's character set. There is no escaped
        // form of $, so no doubled-$ check follows.
        int dollar = template.lastIndexOf('$', cursor - 1);
        if (dollar < 0) {
            return null;
        }
        for (int i = dollar + 1; i < cursor; i++) {
            char current = template.charAt(i);
            if (!Character.isLetterOrDigit(current) && current != '_' && current != ':' && current != '/' && current != '.' && current != '-') {
                return null;
            }
        }
        String query = template.substring(dollar + 1, cursor).toLowerCase(Locale.ROOT);
        return new IconSuggestionContext(dollar, cursor, query);
    }

    public static List<String> iconSuggestions(String template, int cursorPosition, int limit) {
        IconSuggestionContext context = iconSuggestionContext(template, cursorPosition);
        if (context == null) {
            return List.of();
        }
        List<String> result = new ArrayList<>();
        for (Identifier id : BuiltInRegistries.ITEM.keySet()) {
            // Items in the minecraft namespace are offered as bare paths, others as full ids. Both
            // forms are tested against the query, so "minecraft:dia" can return an item offered as
            // "diamond".
            String token = "minecraft".equals(id.getNamespace()) ? id.getPath() : id.toString();
            if (token.startsWith(context.query()) || id.toString().startsWith(context.query())) {
                result.add(token);
                if (result.size() >= limit) {
                    break;
                }
            }
        }
        return result;
    }

    public static String insertSuggestion(String template, int cursorPosition, TemplateVariable variable) {
        if (template == null || variable == null) {
            return template == null ? "" : template;
        }

        SuggestionContext context = suggestionContext(template, cursorPosition);
        if (context == null) {
            // With no placeholder under the cursor, the chosen variable is appended to the end
            // rather than inserted at the cursor.
            return template + variable.placeholder();
        }

        // Only the text from the % up to the cursor is replaced, and any text after the cursor
        // stays. Example: "Hi %fp" with cursor 6 becomes "Hi " followed by the placeholder.
        return template.substring(0, context.start())
                + variable.placeholder()
                + template.substring(context.end());
    }

    public static String insertIconSuggestion(String template, int cursorPosition, String itemToken) {
        if (template == null || itemToken == null || itemToken.isBlank()) {
            return template == null ? "" : template;
        }
        IconSuggestionContext context = iconSuggestionContext(template, cursorPosition);
        String icon = "$" + itemToken;
        if (context == null) {
            return template + icon;
        }
        // Same splice as for variables: the text from the $ up to the cursor becomes "$" plus the
        // token.
        return template.substring(0, context.start()) + icon + template.substring(context.end());
    }

    private static ItemStack iconStack(String token) {
        // Unparsable ids, unregistered ids and air all give the empty stack, which makes
        // renderRich keep the token as text.
        Identifier id = Identifier.tryParse(token);
        if (id == null) {
            return ItemStack.EMPTY;
        }
        Item item = BuiltInRegistries.ITEM.getOptional(id).orElse(Items.AIR);
        return item == Items.AIR ? ItemStack.EMPTY : new ItemStack(item);
    }

    /**
     * start is the index of the %, end is the clamped cursor, and query is the lowercased text
     * between them. insertSuggestion replaces exactly the text from start to end.
     */
    public record SuggestionContext(int start, int end, String query) {
    }

    public record IconSuggestionContext(int start, int end, String query) {
    }

    public record RichLine(List<Segment> segments) {
        public static RichLine empty() {
            return new RichLine(List.of());
        }

        public boolean isEmpty() {
            // A line counts as empty only when it has no icon and every text segment is an empty
            // string.
            return segments.isEmpty() || segments.stream().allMatch(segment -> segment instanceof TextSegment text && text.text().isEmpty());
        }
    }

    /**
     * The renderer's drawLine and width handle these two kinds through instanceof checks. A new
     * permitted kind would be skipped there.
     */
    public sealed interface Segment permits TextSegment, IconSegment {
    }

    public record TextSegment(String text) implements Segment {
    }

    public record IconSegment(ItemStack stack) implements Segment {
    }
}
