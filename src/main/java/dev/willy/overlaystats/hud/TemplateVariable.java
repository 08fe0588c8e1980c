/*
 * Defines the fixed catalog of HUD template variables, each pairing a lowercase token with a
 * readable description and a category label. Constants are declared grouped by category, so
 * iterating all() yields each category's entries next to each other in declaration order.
 * placeholder() turns a token into its "%token" form, and byToken() maps raw token text back to
 * its constant without regard to case, returning null when nothing matches.
 */
package dev.willy.overlaystats.hud;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Tokens must stay lowercase and distinct. byToken lowercases its input and returns the first
 * constant whose token is equal to it, so a token with an uppercase letter could never be found,
 * and a repeated token would hide the later constant.
 */
public enum TemplateVariable {
    /**
     * The third argument is a plain label string, so entries belong to the same group only when
     * the text is spelled identically. A new constant should sit beside the others of its category
     * to keep all() grouped.
     */
    DAY("day", "World day number", "World & time"),
    TIME("time", "World time in 24-hour HH:mm", "World & time"),
    TIME_12("time_12", "World time in 12-hour format", "World & time"),
    TIME_TICKS("time_ticks", "Time of day in ticks", "World & time"),
    WEATHER("weather", "Current weather", "World & time"),
    MOON_PHASE("moon_phase", "Current moon phase", "World & time"),
    DIFFICULTY("difficulty", "World difficulty", "World & time"),
    WORLD_NAME("world_name", "Singleplayer world or server name", "World & time"),
    SERVER("server", "Singleplayer or current server", "World & time"),
    SERVER_IP("server_ip", "Current server address", "World & time"),

    USERNAME("username", "Player name", "Player"),
    UUID("uuid", "Player UUID", "Player"),
    GAME_MODE("game_mode", "Current game mode", "Player"),
    HEALTH("health", "Current health", "Player"),
    MAX_HEALTH("max_health", "Maximum health", "Player"),
    HEALTH_FULL("health_full", "Current / maximum health", "Player"),
    HEALTH_PERCENT("health_percent", "Current health percent", "Player"),
    ABSORPTION("absorption", "Absorption health", "Player"),
    ARMOR("armor", "Armor value", "Player"),
    HUNGER("hunger", "Food level", "Player"),
    HUNGER_FULL("hunger_full", "Food level / 20", "Player"),
    SATURATION("saturation", "Food saturation", "Player"),
    AIR("air", "Remaining air", "Player"),
    MAX_AIR("max_air", "Maximum air", "Player"),
    XP_LEVEL("xp_level", "Experience level", "Player"),
    XP_PERCENT("xp_percent", "Level progress percent", "Player"),
    XP_FULL("xp_full", "Level and progress", "Player"),
    TOTAL_XP("total_xp", "Total experience points", "Player"),
    SCORE("score", "Player score", "Player"),
    EFFECTS("effects", "Active potion/effect list", "Player"),
    EFFECT_NAMES("effect_names", "Active potion/effect names", "Player"),
    EFFECT_COUNT("effect_count", "Active potion/effect count", "Player"),
    EFFECTS_SHORT("effects_short", "Active effects without durations", "Player"),
    FIRE_TICKS("fire_ticks", "Remaining fire ticks", "Player"),
    ON_FIRE("on_fire", "Whether the player is burning", "Player"),

    COORDS("coords", "Decimal X / Y / Z", "Position"),
    X("x", "Decimal X coordinate", "Position"),
    Y("y", "Decimal Y coordinate", "Position"),
    Z("z", "Decimal Z coordinate", "Position"),
    BLOCK_COORDS("block_coords", "Block X / Y / Z", "Position"),
    BLOCK_X("block_x", "Block X coordinate", "Position"),
    BLOCK_Y("block_y", "Block Y coordinate", "Position"),
    BLOCK_Z("block_z", "Block Z coordinate", "Position"),
    CHUNK("chunk", "Chunk X / Z", "Position"),
    CHUNK_X("chunk_x", "Chunk X coordinate", "Position"),
    CHUNK_Z("chunk_z", "Chunk Z coordinate", "Position"),
    REGION("region", "Region X / Z", "Position"),
    REGION_X("region_x", "Region X coordinate", "Position"),
    REGION_Z("region_z", "Region Z coordinate", "Position"),
    BIOME("biome", "Current biome identifier", "Position"),
    DIMENSION("dimension", "Current dimension identifier", "Position"),
    FACING("facing", "Facing direction", "Position"),
    YAW("yaw", "Horizontal rotation", "Position"),
    PITCH("pitch", "Vertical rotation", "Position"),
    LIGHT("light", "Combined local light level", "Position"),
    BLOCK_LIGHT("block_light", "Block light level", "Position"),
    SKY_LIGHT("sky_light", "Sky light level", "Position"),
    SEA_LEVEL("sea_level", "Dimension sea level", "Position"),

    SPEED("speed", "Horizontal speed in blocks/s", "Movement"),
    VELOCITY_X("velocity_x", "X velocity", "Movement"),
    VELOCITY_Y("velocity_y", "Y velocity", "Movement"),
    VELOCITY_Z("velocity_z", "Z velocity", "Movement"),
    ON_GROUND("on_ground", "Whether the player is on ground", "Movement"),
    SPRINTING("sprinting", "Whether the player is sprinting", "Movement"),
    SNEAKING("sneaking", "Whether the player is sneaking", "Movement"),
    SWIMMING("swimming", "Whether the player is swimming", "Movement"),
    FLYING("flying", "Whether flight is active", "Movement"),
    FALL_DISTANCE("fall_distance", "Current fall distance", "Movement"),

    MAIN_HAND("main_hand", "Main-hand item name", "Items & inventory"),
    MAIN_HAND_ID("main_hand_id", "Main-hand item identifier", "Items & inventory"),
    MAIN_HAND_COUNT("main_hand_count", "Main-hand stack count", "Items & inventory"),
    MAIN_HAND_DAMAGE("main_hand_damage", "Main-hand item damage", "Items & inventory"),
    MAIN_HAND_DURABILITY("main_hand_durability", "Main-hand remaining durability", "Items & inventory"),
    MAIN_HAND_MAX_DURABILITY("main_hand_max_durability", "Main-hand maximum durability", "Items & inventory"),
    MAIN_HAND_DURABILITY_PERCENT("main_hand_durability_percent", "Main-hand durability percent", "Items & inventory"),
    OFF_HAND("off_hand", "Off-hand item name", "Items & inventory"),
    OFF_HAND_ID("off_hand_id", "Off-hand item identifier", "Items & inventory"),
    OFF_HAND_COUNT("off_hand_count", "Off-hand stack count", "Items & inventory"),
    OFF_HAND_DAMAGE("off_hand_damage", "Off-hand item damage", "Items & inventory"),
    OFF_HAND_DURABILITY("off_hand_durability", "Off-hand remaining durability", "Items & inventory"),
    OFF_HAND_MAX_DURABILITY("off_hand_max_durability", "Off-hand maximum durability", "Items & inventory"),
    OFF_HAND_DURABILITY_PERCENT("off_hand_durability_percent", "Off-hand durability percent", "Items & inventory"),
    HELMET("helmet", "Equipped helmet name", "Items & inventory"),
    CHESTPLATE("chestplate", "Equipped chestplate name", "Items & inventory"),
    LEGGINGS("leggings", "Equipped leggings name", "Items & inventory"),
    BOOTS("boots", "Equipped boots name", "Items & inventory"),
    ARMOR_ITEMS("armor_items", "All equipped armor names", "Items & inventory"),
    ARMOR_DURABILITY("armor_durability", "Equipped armor durability", "Items & inventory"),
    ARMOR_DURABILITY_PERCENT("armor_durability_percent", "Average armor durability percent", "Items & inventory"),
    SELECTED_SLOT("selected_slot", "Selected hotbar slot, 1-9", "Items & inventory"),
    INVENTORY_USED("inventory_used", "Used inventory slots", "Items & inventory"),
    INVENTORY_EMPTY("inventory_empty", "Empty inventory slots", "Items & inventory"),
    INVENTORY_TOTAL("inventory_total", "Total inventory slots", "Items & inventory"),
    INVENTORY_ITEMS("inventory_items", "Inventory item names and counts", "Items & inventory"),
    HOTBAR_ITEMS("hotbar_items", "Hotbar item names and counts", "Items & inventory"),

    TARGET_TYPE("target_type", "Target type: block, entity, or miss", "Target"),
    TARGET_DISTANCE("target_distance", "Distance to crosshair target", "Target"),
    TARGET_BLOCK("target_block", "Targeted block name", "Target"),
    TARGET_BLOCK_ID("target_block_id", "Targeted block identifier", "Target"),
    TARGET_BLOCK_COORDS("target_block_coords", "Targeted block X / Y / Z", "Target"),
    TARGET_BLOCK_X("target_block_x", "Targeted block X coordinate", "Target"),
    TARGET_BLOCK_Y("target_block_y", "Targeted block Y coordinate", "Target"),
    TARGET_BLOCK_Z("target_block_z", "Targeted block Z coordinate", "Target"),
    TARGET_BLOCK_LIGHT("target_block_light", "Targeted block light level", "Target"),
    TARGET_BLOCK_SKY_LIGHT("target_block_sky_light", "Targeted block sky light level", "Target"),
    TARGET_ENTITY("target_entity", "Targeted entity name", "Target"),
    TARGET_ENTITY_TYPE("target_entity_type", "Targeted entity identifier", "Target"),
    TARGET_ENTITY_UUID("target_entity_uuid", "Targeted entity UUID", "Target"),
    TARGET_ENTITY_HEALTH("target_entity_health", "Targeted living entity health", "Target"),
    /**
     * This is its own constant with its own token, so byToken("target_health") returns
     * TARGET_HEALTH rather than TARGET_ENTITY_HEALTH.
     */
    TARGET_HEALTH("target_health", "Alias for targeted entity health", "Target"),
    TARGET_MAX_HEALTH("target_max_health", "Targeted living entity maximum health", "Target"),
    TARGET_HEALTH_FULL("target_health_full", "Targeted health / maximum health", "Target"),
    TARGET_HEALTH_PERCENT("target_health_percent", "Targeted health percent", "Target"),
    TARGET_ENTITY_DISTANCE("target_entity_distance", "Distance to targeted entity", "Target"),
    TARGET_EFFECTS("target_effects", "Targeted entity active effects", "Target"),
    TARGET_EFFECT_NAMES("target_effect_names", "Targeted entity effect names", "Target"),
    TARGET_EFFECT_COUNT("target_effect_count", "Targeted entity effect count", "Target"),

    FPS("fps", "Current frames per second", "Performance & network"),
    PING("ping", "Latency number", "Performance & network"),
    PING_FULL("ping_full", "Latency with ms suffix", "Performance & network"),
    MEMORY("memory", "Used / maximum memory", "Performance & network"),
    MEMORY_USED("memory_used", "Used memory in MiB", "Performance & network"),
    MEMORY_MAX("memory_max", "Maximum memory in MiB", "Performance & network"),
    MEMORY_PERCENT("memory_percent", "Used memory percent", "Performance & network"),
    CPU_CORES("cpu_cores", "Available processor count", "Performance & network"),
    JAVA_VERSION("java_version", "Java runtime version", "Performance & network"),
    GAME_VERSION("game_version", "Minecraft version", "Performance & network"),

    RESOLUTION("resolution", "Window resolution", "Client settings"),
    GUI_SCALE("gui_scale", "Current GUI scale", "Client settings"),
    RENDER_DISTANCE("render_distance", "Render distance in chunks", "Client settings"),
    SIMULATION_DISTANCE("simulation_distance", "Simulation distance in chunks", "Client settings"),
    FOV("fov", "Field of view setting", "Client settings"),
    GAMMA("gamma", "Brightness / gamma setting", "Client settings"),
    VSYNC("vsync", "VSync setting", "Client settings"),
    FULLSCREEN("fullscreen", "Fullscreen state", "Client settings"),
    LANGUAGE("language", "Selected language code", "Client settings"),
    PARTICLES("particles", "Particle setting", "Client settings"),
    CLOUDS("clouds", "Cloud setting", "Client settings");

    /**
     * values() builds a fresh array on every call, so the list is built once at class
     * initialisation. List.copyOf makes it unmodifiable, which lets all() return this single
     * instance to every caller.
     */
    private static final List<TemplateVariable> VALUES = List.copyOf(Arrays.asList(values()));
    /**
     * Matched exactly by byToken after the input is lowercased, and the source of placeholder().
     */
    private final String token;
    private final String description;
    /**
     * Display grouping label shared by all constants of a block, for example "Player" or
     * "Position".
     */
    private final String category;

    TemplateVariable(String token, String description, String category) {
        this.token = token;
        this.description = description;
        this.category = category;
    }

    public String token() {
        return token;
    }

    /**
     * Only a leading percent sign is added, with no closing delimiter: HEALTH gives "%health" and
     * HEALTH_FULL gives "%health_full".
     */
    public String placeholder() {
        return "%" + token;
    }

    public String description() {
        return description;
    }

    public String category() {
        return category;
    }

    /**
     * Callers get the shared unmodifiable list, so add, remove or set calls on it throw
     * UnsupportedOperationException.
     */
    public static List<TemplateVariable> all() {
        return VALUES;
    }

    /**
     * The token must be given without the percent sign. "Health" resolves to HEALTH, but "%health"
     * returns null because no stored token starts with "%".
     */
    public static TemplateVariable byToken(String token) {
        // A null token gives null, the same result as an unknown token, so callers need only one
        // check.
        if (token == null) {
            return null;
        }
        String normalized = token.toLowerCase(Locale.ROOT);
        // A linear scan over the cached list. The catalog is small and fixed, so no lookup map is
        // kept.
        for (TemplateVariable variable : VALUES) {
            if (variable.token.equals(normalized)) {
                return variable;
            }
        }
        // Reached when no token matched, including for the empty string, since no constant has an
        // empty token.
        return null;
    }
}
