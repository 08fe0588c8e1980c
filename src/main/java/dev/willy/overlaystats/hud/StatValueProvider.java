/*
 * Turns a TemplateVariable into display text read from the running client. get answers the
 * variables that need no loaded world (session, memory, window and option values) and passes every
 * other variable to inWorld, but only once both the local player and the level exist. inWorld
 * reads the clock, position, motion, inventory and crosshair hit once into locals, then picks the
 * variable's text from them, so all target cases share one hit classification. Small static
 * helpers format numbers, effects, items and armour so each kind of value looks alike wherever it
 * appears. The class holds only constants, so calls can come in any order.
 */
package dev.willy.overlaystats.hud;

import dev.willy.overlaystats.config.TemplateOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import net.minecraft.SharedConstants;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Computes one variable's text from the live client. Missing data gives "-" (an empty hand gives
 * "empty", no effects give "none" or "0"), which are the values the hide rules in TemplateEngine
 * look for. Numbers that a template follows with its own unit stay bare. It never throws when the
 * player or level is null, since the editors' previews call it from screens.
 */
public final class StatValueProvider {
    /**
     * Every absent-data branch returns this one string, so changing it changes what the hide rules
     * treat as missing.
     */
    private static final String MISSING = "-";
    /**
     * Splits the raw clock into a day number and a tick within that day.
     */
    private static final long TICKS_PER_DAY = 24000L;
    /**
     * Memory figures are divided by this and truncated, so 1.9 MiB of use shows as 1.
     */
    private static final long MIB = 1024L * 1024L;
    /**
     * Indexed by the day number modulo eight, so day 0 gives "Full moon", day 4 "New moon" and day
     * 9 "Waning gibbous".
     */
    private static final String[] MOON_PHASES = {
            "Full moon", "Waning gibbous", "Last quarter", "Waning crescent",
            "New moon", "Waxing crescent", "First quarter", "Waxing gibbous"
    };
    /**
     * Head-to-feet order: armorItems lists names in this order and armorDurability sums over
     * exactly these four slots.
     */
    private static final EquipmentSlot[] ARMOR_SLOTS = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

    /**
     * Only static helpers; never instantiated.
     */
    private StatValueProvider() {
    }

    /**
     * A null client or variable gives MISSING before anything is read. Runtime is fetched once so
     * the memory cases share it, and any variable not listed in this switch falls to the default
     * branch.
     */
    public static String get(Minecraft client, TemplateVariable variable, TemplateOptions options) {
        if (client == null || variable == null) {
            return MISSING;
        }
        Runtime runtime = Runtime.getRuntime();
        // Values that need no world come first; they also show on the title screen.
        return switch (variable) {
            // In singleplayer this is the integrated server's level name. On a remote server it is
            // the server entry's name, so WORLD_NAME and SERVER show the same text there. With
            // neither, as on the title screen, it is MISSING.
            case WORLD_NAME -> client.hasSingleplayerServer()
                    ? client.getSingleplayerServer().getWorldData().getLevelName()
                    : client.getCurrentServer() != null ? client.getCurrentServer().name : MISSING;
            case SERVER -> client.hasSingleplayerServer()
                    ? "Singleplayer"
                    : client.getCurrentServer() != null ? client.getCurrentServer().name : MISSING;
            // Singleplayer reports "local"; otherwise the address held in the current server
            // entry.
            case SERVER_IP -> client.hasSingleplayerServer()
                    ? "local"
                    : client.getCurrentServer() != null ? client.getCurrentServer().ip : MISSING;
            case FPS -> Integer.toString(client.getFps());
            case PING -> ping(client);
            // The unit is appended only when there is a number, so a missing ping stays exactly
            // "-" and still matches the hide rules.
            case PING_FULL -> {
                String ping = ping(client);
                yield MISSING.equals(ping) ? MISSING : ping + " ms";
            }
            // Used is allocated heap minus free heap, not the maximum; for example 512 MiB in use
            // with a 4096 MiB limit gives "512 / 4096 MiB".
            case MEMORY -> memoryUsed(runtime) + " / " + runtime.maxMemory() / MIB + " MiB";
            case MEMORY_USED -> Long.toString(memoryUsed(runtime));
            case MEMORY_MAX -> Long.toString(runtime.maxMemory() / MIB);
            // Multiplying by 100 before the integer division keeps the result from truncating to
            // 0: 512 of 4096 gives 12. The max(1, ...) stops a limit under 1 MiB from dividing by
            // zero.
            case MEMORY_PERCENT -> Long.toString(memoryUsed(runtime) * 100 / Math.max(1, runtime.maxMemory() / MIB));
            case CPU_CORES -> Integer.toString(runtime.availableProcessors());
            case JAVA_VERSION -> System.getProperty("java.version");
            case GAME_VERSION -> SharedConstants.getCurrentVersion().name();
            // Framebuffer size in pixels, not the scaled GUI size.
            case RESOLUTION -> client.getWindow().getWidth() + "x" + client.getWindow().getHeight();
            // number drops the fraction of a whole scale, so a GUI scale of 2.0 shows as "2".
            case GUI_SCALE -> number(client.getWindow().getGuiScale());
            case RENDER_DISTANCE -> Integer.toString(client.options.renderDistance().get());
            case SIMULATION_DISTANCE -> Integer.toString(client.options.simulationDistance().get());
            case FOV -> Integer.toString(client.options.fov().get());
            // The gamma option is stored as a fraction, so 0.5 shows as "50%".
            case GAMMA -> Math.round(client.options.gamma().get() * 100) + "%";
            case VSYNC -> onOff(client.options.enableVsync().get());
            case FULLSCREEN -> onOff(client.getWindow().isFullscreen());
            case LANGUAGE -> client.options.languageCode;
            // The enum constant's name is lower-cased with the root locale so the result does not
            // depend on the user's locale, such as Turkish dotted and dotless i.
            case PARTICLES -> client.options.particles().get().name().toLowerCase(Locale.ROOT);
            case CLOUDS -> client.options.cloudStatus().get().name().toLowerCase(Locale.ROOT);
            // Every remaining variable needs a world; outside one it yields MISSING instead of
            // touching a null player or level.
            default -> client.player == null || client.level == null ? MISSING : inWorld(client, client.player, client.level, variable, options);
        };
    }

    /**
     * Called only with a non-null player and level. Every local below is computed on each call,
     * whichever variable was asked for; unknown variables end at the default branch as MISSING.
     */
    private static String inWorld(Minecraft client, LocalPlayer player, ClientLevel level, TemplateVariable variable, TemplateOptions options) {
        // floorDiv and floorMod keep the time of day in 0 to 23999 even for a negative clock: a
        // clock of -1000 gives day -1 and tick 23000.
        long clock = level.getDefaultClockTime();
        long day = Math.floorDiv(clock, TICKS_PER_DAY);
        long timeOfDay = Math.floorMod(clock, TICKS_PER_DAY);
        // Tick 0 of the day is 06:00.
        int hours = (int) ((timeOfDay / 1000 + 6) % 24);
        // Each in-game hour is 1000 ticks. For tick 6500: hours = (6 + 6) % 24 = 12 and minutes =
        // 500 * 60 / 1000 = 30, giving "12:30".
        int minutes = (int) (timeOfDay % 1000 * 60 / 1000);
        BlockPos pos = player.blockPosition();
        Vec3 motion = player.getDeltaMovement();
        Inventory inventory = player.getInventory();
        HitResult hit = client.hitResult;
        // A null hit counts as a miss, so TARGET_TYPE and TARGET_DISTANCE never dereference null.
        HitResult.Type hitType = hit == null ? HitResult.Type.MISS : hit.getType();
        // Both the hit type and the class are checked; anything but a block hit leaves targetPos
        // null, and every TARGET_BLOCK case then gives MISSING.
        BlockPos targetPos = hitType == HitResult.Type.BLOCK && hit instanceof BlockHitResult blockHit ? blockHit.getBlockPos() : null;
        Entity target = hitType == HitResult.Type.ENTITY && hit instanceof EntityHitResult entityHit ? entityHit.getEntity() : null;
        // Non-living entities leave this null, so health and effect cases give MISSING while
        // TARGET_ENTITY still names the entity.
        LivingEntity livingTarget = target instanceof LivingEntity living ? living : null;

        return switch (variable) {
            // With dayStartAtOne the first day reads 1; null options count from 0.
            case DAY -> Long.toString(day + (options != null && options.dayStartAtOne ? 1 : 0));
            case TIME -> String.format(Locale.ROOT, "%02d:%02d", hours, minutes);
            // Hour 0 shows as 12 AM and hour 12 as 12 PM; hours 13 and minutes 5 give "1:05 PM".
            case TIME_12 -> String.format(Locale.ROOT, "%d:%02d %s", hours % 12 == 0 ? 12 : hours % 12, minutes, hours < 12 ? "AM" : "PM");
            case TIME_TICKS -> Long.toString(timeOfDay);
            // Thunder is tested before rain, so a thunderstorm reports "Thunder".
            case WEATHER -> level.isThundering() ? "Thunder" : level.isRaining() ? "Rain" : "Clear";
            // floorMod keeps a negative day inside the array.
            case MOON_PHASE -> MOON_PHASES[Math.floorMod(day, MOON_PHASES.length)];
            case DIFFICULTY -> level.getDifficulty().getDisplayName().getString();

            case USERNAME -> player.getName().getString();
            case UUID -> player.getStringUUID();
            // Without a game mode handler there is no mode to report, so MISSING.
            case GAME_MODE -> client.gameMode == null ? MISSING : client.gameMode.getPlayerMode().getName();
            case HEALTH -> number(player.getHealth());
            case MAX_HEALTH -> number(player.getMaxHealth());
            case HEALTH_FULL -> number(player.getHealth()) + " / " + number(player.getMaxHealth());
            // percent rounds, and returns 0 when the maximum is 0 or less.
            case HEALTH_PERCENT -> percent(player.getHealth(), player.getMaxHealth());
            case ABSORPTION -> number(player.getAbsorptionAmount());
            case ARMOR -> Integer.toString(player.getArmorValue());
            case HUNGER -> Integer.toString(player.getFoodData().getFoodLevel());
            // The maximum food level is fixed at 20 here, not read from the player.
            case HUNGER_FULL -> player.getFoodData().getFoodLevel() + " / 20";
            case SATURATION -> number(player.getFoodData().getSaturationLevel());
            case AIR -> Integer.toString(player.getAirSupply());
            case MAX_AIR -> Integer.toString(player.getMaxAirSupply());
            case XP_LEVEL -> Integer.toString(player.experienceLevel);
            // Progress is a fraction of the current level, so 0.456 shows as 46.
            case XP_PERCENT -> Integer.toString(Math.round(player.experienceProgress * 100));
            case XP_FULL -> player.experienceLevel + " (" + Math.round(player.experienceProgress * 100) + "%)";
            case TOTAL_XP -> Integer.toString(player.totalExperience);
            case SCORE -> Integer.toString(player.getScore());
            // The two flags choose whether the level numeral and the remaining time are added to
            // each effect name.
            case EFFECTS -> effects(player.getActiveEffects(), true, true);
            case EFFECT_NAMES -> effects(player.getActiveEffects(), false, false);
            case EFFECT_COUNT -> Integer.toString(player.getActiveEffects().size());
            case EFFECTS_SHORT -> effects(player.getActiveEffects(), true, false);
            // A negative fire-tick count shows as 0.
            case FIRE_TICKS -> Integer.toString(Math.max(0, player.getRemainingFireTicks()));
            case ON_FIRE -> yesNo(player.isOnFire());

            case COORDS -> decimal(player.getX()) + " / " + decimal(player.getY()) + " / " + decimal(player.getZ());
            case X -> decimal(player.getX());
            case Y -> decimal(player.getY());
            case Z -> decimal(player.getZ());
            case BLOCK_COORDS -> coords(pos);
            case BLOCK_X -> Integer.toString(pos.getX());
            case BLOCK_Y -> Integer.toString(pos.getY());
            case BLOCK_Z -> Integer.toString(pos.getZ());
            // An arithmetic shift by 4 floors toward negative infinity, so block x -1 is chunk -1,
            // not 0; the shift by 9 below does the same for 512-block regions.
            case CHUNK -> (pos.getX() >> 4) + " / " + (pos.getZ() >> 4);
            case CHUNK_X -> Integer.toString(pos.getX() >> 4);
            case CHUNK_Z -> Integer.toString(pos.getZ() >> 4);
            case REGION -> (pos.getX() >> 9) + " / " + (pos.getZ() >> 9);
            case REGION_X -> Integer.toString(pos.getX() >> 9);
            case REGION_Z -> Integer.toString(pos.getZ() >> 9);
            // A biome with no registry key gives MISSING.
            case BIOME -> level.getBiome(pos).unwrapKey().map(key -> key.identifier().toString()).orElse(MISSING);
            case DIMENSION -> level.dimension().identifier().toString();
            case FACING -> player.getDirection().getName();
            // Yaw can grow past a full turn, so it is folded into -180 up to, but not including,
            // 180 first; pitch is shown as stored.
            case YAW -> decimal1(wrapDegrees(player.getYRot()));
            case PITCH -> decimal1(player.getXRot());
            // Combined sky and block light at the player's block; the next two show each layer
            // alone.
            case LIGHT -> Integer.toString(level.getMaxLocalRawBrightness(pos));
            case BLOCK_LIGHT -> Integer.toString(level.getBrightness(LightLayer.BLOCK, pos));
            case SKY_LIGHT -> Integer.toString(level.getBrightness(LightLayer.SKY, pos));
            case SEA_LEVEL -> Integer.toString(level.getSeaLevel());

            // Motion is stored per tick; twenty ticks make a second.
            case SPEED -> decimal(Math.sqrt(motion.x * motion.x + motion.z * motion.z) * 20);
            // Each axis is in blocks per second: 0.1 per tick shows as 2.00. SPEED uses only x and
            // z, so falling does not count toward it.
            case VELOCITY_X -> decimal(motion.x * 20);
            case VELOCITY_Y -> decimal(motion.y * 20);
            case VELOCITY_Z -> decimal(motion.z * 20);
            case ON_GROUND -> yesNo(player.onGround());
            case SPRINTING -> yesNo(player.isSprinting());
            case SNEAKING -> yesNo(player.isShiftKeyDown());
            case SWIMMING -> yesNo(player.isSwimming());
            case FLYING -> yesNo(player.getAbilities().flying);
            // One decimal place, unlike coordinates and velocity, which use two.
            case FALL_DISTANCE -> decimal1(player.fallDistance);

            case MAIN_HAND -> itemName(player.getMainHandItem());
            case MAIN_HAND_ID -> itemId(player.getMainHandItem());
            case MAIN_HAND_COUNT -> Integer.toString(player.getMainHandItem().getCount());
            // Each durability helper gives MISSING for an item that does not wear out, which
            // includes an empty hand.
            case MAIN_HAND_DAMAGE -> damage(player.getMainHandItem());
            case MAIN_HAND_DURABILITY -> durability(player.getMainHandItem());
            case MAIN_HAND_MAX_DURABILITY -> maxDurability(player.getMainHandItem());
            case MAIN_HAND_DURABILITY_PERCENT -> durabilityPercent(player.getMainHandItem());
            case OFF_HAND -> itemName(player.getOffhandItem());
            case OFF_HAND_ID -> itemId(player.getOffhandItem());
            case OFF_HAND_COUNT -> Integer.toString(player.getOffhandItem().getCount());
            case OFF_HAND_DAMAGE -> damage(player.getOffhandItem());
            case OFF_HAND_DURABILITY -> durability(player.getOffhandItem());
            case OFF_HAND_MAX_DURABILITY -> maxDurability(player.getOffhandItem());
            case OFF_HAND_DURABILITY_PERCENT -> durabilityPercent(player.getOffhandItem());
            case HELMET -> itemName(player.getItemBySlot(EquipmentSlot.HEAD));
            case CHESTPLATE -> itemName(player.getItemBySlot(EquipmentSlot.CHEST));
            case LEGGINGS -> itemName(player.getItemBySlot(EquipmentSlot.LEGS));
            case BOOTS -> itemName(player.getItemBySlot(EquipmentSlot.FEET));
            case ARMOR_ITEMS -> armorItems(player);
            case ARMOR_DURABILITY -> armorDurability(player, false);
            case ARMOR_DURABILITY_PERCENT -> armorDurability(player, true);
            // The selected slot is stored from zero, so the first hotbar slot reads 1.
            case SELECTED_SLOT -> Integer.toString(inventory.getSelectedSlot() + 1);
            case INVENTORY_USED -> Long.toString(usedSlots(inventory));
            // Empty slots are the total minus the non-empty stacks counted by usedSlots.
            case INVENTORY_EMPTY -> Long.toString(inventory.getNonEquipmentItems().size() - usedSlots(inventory));
            case INVENTORY_TOTAL -> Integer.toString(inventory.getNonEquipmentItems().size());
            case INVENTORY_ITEMS -> stacks(inventory.getNonEquipmentItems());
            // The hotbar is taken as the first getSelectionSize entries of the non-equipment list.
            case HOTBAR_ITEMS -> stacks(inventory.getNonEquipmentItems().subList(0, Inventory.getSelectionSize()));

            // The hit type's enum name lower-cased, including "miss" when nothing is targeted.
            case TARGET_TYPE -> hitType.name().toLowerCase(Locale.ROOT);
            // Measured from the eyes to the exact hit point, not to the block or entity centre.
            case TARGET_DISTANCE -> hitType == HitResult.Type.MISS ? MISSING : decimal1(player.getEyePosition().distanceTo(hit.getLocation()));
            case TARGET_BLOCK -> targetPos == null ? MISSING : level.getBlockState(targetPos).getBlock().getName().getString();
            case TARGET_BLOCK_ID -> targetPos == null ? MISSING : BuiltInRegistries.BLOCK.getKey(level.getBlockState(targetPos).getBlock()).toString();
            case TARGET_BLOCK_COORDS -> targetPos == null ? MISSING : coords(targetPos);
            case TARGET_BLOCK_X -> targetPos == null ? MISSING : Integer.toString(targetPos.getX());
            case TARGET_BLOCK_Y -> targetPos == null ? MISSING : Integer.toString(targetPos.getY());
            case TARGET_BLOCK_Z -> targetPos == null ? MISSING : Integer.toString(targetPos.getZ());
            case TARGET_BLOCK_LIGHT -> targetPos == null ? MISSING : Integer.toString(level.getBrightness(LightLayer.BLOCK, targetPos));
            case TARGET_BLOCK_SKY_LIGHT -> targetPos == null ? MISSING : Integer.toString(level.getBrightness(LightLayer.SKY, targetPos));
            case TARGET_ENTITY -> target == null ? MISSING : target.getName().getString();
            case TARGET_ENTITY_TYPE -> target == null ? MISSING : BuiltInRegistries.ENTITY_TYPE.getKey(target.getType()).toString();
            case TARGET_ENTITY_UUID -> target == null ? MISSING : target.getStringUUID();
            // Unlike TARGET_DISTANCE, this is the entity-to-entity distance from the player, not
            // from the eyes to the hit point.
            case TARGET_ENTITY_DISTANCE -> target == null ? MISSING : decimal1(player.distanceTo(target));
            // Both variable names give the same text.
            case TARGET_ENTITY_HEALTH, TARGET_HEALTH -> livingTarget == null ? MISSING : number(livingTarget.getHealth());
            case TARGET_MAX_HEALTH -> livingTarget == null ? MISSING : number(livingTarget.getMaxHealth());
            case TARGET_HEALTH_FULL -> livingTarget == null ? MISSING : number(livingTarget.getHealth()) + " / " + number(livingTarget.getMaxHealth());
            case TARGET_HEALTH_PERCENT -> livingTarget == null ? MISSING : percent(livingTarget.getHealth(), livingTarget.getMaxHealth());
            case TARGET_EFFECTS -> livingTarget == null ? MISSING : effects(livingTarget.getActiveEffects(), true, true);
            case TARGET_EFFECT_NAMES -> livingTarget == null ? MISSING : effects(livingTarget.getActiveEffects(), false, false);
            case TARGET_EFFECT_COUNT -> livingTarget == null ? MISSING : Integer.toString(livingTarget.getActiveEffects().size());
            default -> MISSING;
        };
    }

    /**
     * Allocated heap minus its free part, truncated to whole MiB.
     */
    private static long memoryUsed(Runtime runtime) {
        return (runtime.totalMemory() - runtime.freeMemory()) / MIB;
    }

    /**
     * Counts occupied slots, not items: one stack of 64 counts once.
     */
    private static long usedSlots(Inventory inventory) {
        return inventory.getNonEquipmentItems().stream().filter(stack -> !stack.isEmpty()).count();
    }

    /**
     * Latency comes from the tab-list entry for the player's own UUID, so it needs both a
     * connection and a player; a missing entry also gives MISSING.
     */
    private static String ping(Minecraft client) {
        if (client.getConnection() == null || client.player == null) {
            return MISSING;
        }
        PlayerInfo info = client.getConnection().getPlayerInfo(client.player.getUUID());
        return info == null ? MISSING : Integer.toString(info.getLatency());
    }

    /** "Speed II 1:30, Regeneration 0:45", or "none" without effects. */
    private static String effects(Collection<MobEffectInstance> effects, boolean withLevel, boolean withDuration) {
        // Amplifier 1 becomes level II, while amplifier 0 gets no numeral. Duration ticks are
        // divided by 20, so 1800 ticks become 90 seconds, shown as 1:30. An infinite effect shows
        // the infinity sign instead.
        List<String> parts = new ArrayList<>();
        for (MobEffectInstance effect : effects) {
            String part = effect.getEffect().value().getDisplayName().getString();
            if (withLevel && effect.getAmplifier() > 0) {
                part += " " + roman(effect.getAmplifier() + 1);
            }
            if (withDuration) {
                int seconds = effect.getDuration() / 20;
                part += effect.isInfiniteDuration() ? " \u221e" : String.format(Locale.ROOT, " %d:%02d", seconds / 60, seconds % 60);
            }
            parts.add(part);
        }
        return parts.isEmpty() ? "none" : String.join(", ", parts);
    }

    /**
     * Only levels 1 to 10 get numerals; level 11 shows as "11".
     */
    private static String roman(int number) {
        String[] numerals = {"I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X"};
        return number >= 1 && number <= numerals.length ? numerals[number - 1] : Integer.toString(number);
    }

    /**
     * An empty stack gives "empty" rather than MISSING.
     */
    private static String itemName(ItemStack stack) {
        return stack.isEmpty() ? "empty" : stack.getHoverName().getString();
    }

    /**
     * The registry key as text, or MISSING for an empty stack.
     */
    private static String itemId(ItemStack stack) {
        return stack.isEmpty() ? MISSING : BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
    }

    private static String damage(ItemStack stack) {
        return stack.isDamageableItem() ? Integer.toString(stack.getDamageValue()) : MISSING;
    }

    /**
     * Remaining durability is maximum minus damage: a maximum of 250 with damage 50 gives 200.
     */
    private static String durability(ItemStack stack) {
        return stack.isDamageableItem() ? Integer.toString(stack.getMaxDamage() - stack.getDamageValue()) : MISSING;
    }

    private static String maxDurability(ItemStack stack) {
        return stack.isDamageableItem() ? Integer.toString(stack.getMaxDamage()) : MISSING;
    }

    private static String durabilityPercent(ItemStack stack) {
        // Using the example above, 200 of 250 gives 80.
        return stack.isDamageableItem() ? percent(stack.getMaxDamage() - stack.getDamageValue(), stack.getMaxDamage()) : MISSING;
    }

    /**
     * Empty slots are skipped; with no armour at all the result is "none".
     */
    private static String armorItems(LocalPlayer player) {
        List<String> names = new ArrayList<>();
        for (EquipmentSlot slot : ARMOR_SLOTS) {
            if (!player.getItemBySlot(slot).isEmpty()) {
                names.add(player.getItemBySlot(slot).getHoverName().getString());
            }
        }
        return names.isEmpty() ? "none" : String.join(", ", names);
    }

    /** Remaining over maximum summed over the worn pieces that wear out, or their average percent. */
    private static String armorDurability(LocalPlayer player, boolean averagePercent) {
        // Only pieces that wear out count. The percent mode averages per-piece percentages, not
        // the summed ratio: a helmet at 50/100 and a chestplate at 400/400 give "450 / 500" but an
        // average of 75, not 90.
        int remaining = 0;
        int maximum = 0;
        float percentSum = 0;
        int pieces = 0;
        for (EquipmentSlot slot : ARMOR_SLOTS) {
            ItemStack stack = player.getItemBySlot(slot);
            if (stack.isDamageableItem()) {
                remaining += stack.getMaxDamage() - stack.getDamageValue();
                maximum += stack.getMaxDamage();
                percentSum += (stack.getMaxDamage() - stack.getDamageValue()) * 100.0F / stack.getMaxDamage();
                pieces++;
            }
        }
        // No worn piece wears out, so MISSING rather than "0 / 0" or a division by zero.
        if (pieces == 0) {
            return MISSING;
        }
        return averagePercent ? Integer.toString(Math.round(percentSum / pieces)) : remaining + " / " + maximum;
    }

    /**
     * Each occupied slot becomes "Name xCount" in list order; all-empty input gives "empty".
     */
    private static String stacks(List<ItemStack> stacks) {
        List<String> parts = new ArrayList<>();
        for (ItemStack stack : stacks) {
            if (!stack.isEmpty()) {
                parts.add(stack.getHoverName().getString() + " x" + stack.getCount());
            }
        }
        return parts.isEmpty() ? "empty" : String.join(", ", parts);
    }

    private static String coords(BlockPos pos) {
        return pos.getX() + " / " + pos.getY() + " / " + pos.getZ();
    }

    /**
     * A maximum of 0 or less gives 0 instead of dividing by zero; otherwise the result is rounded,
     * so 17.5 of 20 gives 88.
     */
    private static String percent(float value, float maximum) {
        return Integer.toString(maximum <= 0 ? 0 : Math.round(value * 100 / maximum));
    }

    /** Whole numbers without a fraction: 20 rather than 20.0, but 18.5 as it is. */
    private static String number(double value) {
        // rint matches only whole values, so 20.0 prints "20", while 18.25 prints "18.3" with one
        // decimal.
        return value == Math.rint(value) ? Long.toString((long) value) : String.format(Locale.ROOT, "%.1f", value);
    }

    private static String decimal(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static String decimal1(double value) {
        return String.format(Locale.ROOT, "%.1f", value);
    }

    /**
     * Java's % keeps the dividend's sign, so the result lies between -360 and 360 before folding:
     * 190 becomes -170 and -190 becomes 170.
     */
    private static float wrapDegrees(float degrees) {
        float wrapped = degrees % 360.0F;
        if (wrapped >= 180.0F) {
            wrapped -= 360.0F;
        } else if (wrapped < -180.0F) {
            wrapped += 360.0F;
        }
        return wrapped;
    }

    private static String yesNo(boolean value) {
        return value ? "yes" : "no";
    }

    private static String onOff(boolean value) {
        return value ? "on" : "off";
    }
}
