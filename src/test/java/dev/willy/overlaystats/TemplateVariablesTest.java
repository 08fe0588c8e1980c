/*
 * Renders templates against the host's sample world and checks variable values. It covers the
 * showcase preset, values in and out of game, escapes and unknown tokens, the clock, each kind of
 * target, hands and effects, and singleplayer. render builds a fresh entry whose default options
 * differ only in the day-start flag.
 */
package dev.willy.overlaystats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.willy.overlaystats.config.Anchor;
import dev.willy.overlaystats.config.ConfigManager;
import dev.willy.overlaystats.config.OverlayEntry;
import dev.willy.overlaystats.config.TemplateOptions;
import dev.willy.overlaystats.hud.StatValueProvider;
import dev.willy.overlaystats.hud.TemplateEngine;
import dev.willy.overlaystats.hud.TemplateVariable;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TemplateVariablesTest {
    private Minecraft client;

    @BeforeEach
    void start() throws Exception {
        client = TestGame.start();
    }

    @Test
    void showcasePresetShowsTheLiveWorld() {
        ConfigManager.selectPreset(9);
        // One rendered line per active entry, in entry order.
        List<String> lines = ConfigManager.get().activeEntries().stream().map(entry -> TemplateEngine.render(client, entry)).toList();
        assertEquals("Day 2  |  10:30  |  Rain", lines.get(0));
        assertEquals("12 / 64 / -8  |  north  |  minecraft:plains", lines.get(1));
        assertEquals("HP 17.5 / 20  Food 18 / 20  Armor 8", lines.get(2));
        assertEquals("Tool: Diamond Pickaxe  (74%)", lines.get(3));
        // RAM use depends on the JVM, so only its form is checked.
        assertTrue(lines.get(4).matches("FPS 60  \\|  Ping 42 ms  \\|  RAM \\d+%"), lines.get(4));
        assertEquals("Target: block  Stone  -  2.2 m", lines.get(5));
        assertEquals("World: Example Server  |  Normal  |  Last quarter", lines.get(6));
    }

    @Test
    void everyVariableHasAValueInGameAndNoneThrowsOutOfGame() {
        for (TemplateVariable variable : TemplateVariable.all()) {
            String value = StatValueProvider.get(client, variable, null);
            // A leftover "%" followed by a letter would mean a variable was not replaced.
            assertFalse(value == null || value.isBlank() || value.matches(".*%[a-z].*"), variable + " gave " + value);
        }
        // Clearing player, level and target stands in for being out of game; values only need to
        // be non-null.
        client.player = null;
        client.level = null;
        client.hitResult = null;
        for (TemplateVariable variable : TemplateVariable.all()) {
            assertNotNull(StatValueProvider.get(client, variable, null));
        }
        // FPS does not depend on the world, so it still reads 60.
        assertEquals("60", StatValueProvider.get(client, TemplateVariable.FPS, null));
    }

    @Test
    void escapesUnknownTokensAndDayStart() {
        // "%%" gives a literal "%", %day counts from 0 here, and unknown tokens stay as typed.
        assertEquals("100% day 2 %nosuch %DAYS", render("100%% day %day %nosuch %DAYS", false));
        // With day start at one, day 2 shows as 3, and %DAY is accepted in upper case while %DAYS
        // above is not.
        assertEquals("Day 3", render("Day %DAY", true));
    }

    @Test
    void clockStartsAtSixInTheMorning() {
        // 24000 × 5 + 18000 ticks is day 5 plus 18000 ticks; the clock starts at 06:00, so 18
        // hours later gives 00:00.
        client.level.clockTime = 24000L * 5 + 18000;
        assertEquals("00:00 12:00 AM 18000 5 Waxing crescent", render("%time %time_12 %time_ticks %day %moon_phase", false));
        client.level.clockTime = 0;
        // Tick 0 is 06:00, and the 12-hour form drops the leading zero.
        assertEquals("06:00 6:00 AM", render("%time %time_12", false));
    }

    @Test
    void targetsOfEachKind() {
        LivingEntity zombie = new LivingEntity(EntityType.ZOMBIE);
        zombie.x = 15;
        zombie.y = 64;
        zombie.z = -7.5;
        zombie.health = 10;
        // An infinite duration is shown as ∞.
        zombie.activeEffects.add(new MobEffectInstance(MobEffects.POISON, MobEffectInstance.INFINITE_DURATION, 0));
        client.hitResult = new EntityHitResult(zombie, new Vec3(15, 65, -7.5));
        // Health 10 of 20 is 50%, and %target_block is "-" because the target is an entity.
        assertEquals("entity Zombie minecraft:zombie 10 / 20 50% Poison \u221e 1 - 2.7",
                render("%target_type %target_entity %target_entity_type %target_health_full %target_health_percent%% %target_effects %target_effect_count %target_block %target_entity_distance", false));

        // An item entity has a name but no health and no effects.
        client.hitResult = new EntityHitResult(new Entity(EntityType.ITEM), Vec3.ZERO);
        assertEquals("Item - -", render("%target_entity %target_health %target_effects", false));

        // A missed hit reports "miss" and "-" for each value.
        client.hitResult = BlockHitResult.miss(Vec3.ZERO, null);
        assertEquals("miss - - -", render("%target_type %target_distance %target_block %target_entity", false));
    }

    @Test
    void playerAndHandsFollowTheMissingValueConventions() {
        // Slot 4 is empty in the sample world, and %selected_slot shows it as 5.
        client.player.getInventory().setSelectedSlot(4);
        client.player.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
        client.player.setItemSlot(EquipmentSlot.CHEST, ItemStack.EMPTY);
        client.player.activeEffects.clear();
        assertEquals("empty - 0 - none 0 none - 5", render("%main_hand %main_hand_id %main_hand_count %main_hand_durability %effects %effect_count %armor_items %armor_durability %selected_slot", false));
        client.player.getInventory().setSelectedSlot(0);
        // Amplifier 1 shows as II, and 1800 ticks ÷ 20 = 90 s shows as 1:30; the torch has no
        // durability, so it shows "-".
        assertEquals("Speed II 1:30 | Speed II | 1161 / 1561 | Torch - | 33 / 36 | Diamond Pickaxe x1, Bread x12, Stone x64",
                renderWithSampleEffects("%effects | %effects_short | %main_hand_durability / %main_hand_max_durability | %off_hand %off_hand_durability | %inventory_empty / %inventory_total | %hotbar_items"));
    }

    @Test
    void singleplayerIsLocalWithoutAServerName() {
        // With no server address and no integrated server, every server value is "-".
        client.currentServer = null;
        assertEquals("- - -", render("%server %server_ip %world_name", false));
        client.singleplayerServer = new IntegratedServer(() -> "My World");
        // An integrated server reads as Singleplayer at "local" with its world name.
        assertEquals("Singleplayer local My World 42 ms", render("%server %server_ip %world_name %ping_full", false));
    }

    private String renderWithSampleEffects(String template) {
        // Replaces every effect with a single Speed II effect.
        client.player.activeEffects.clear();
        client.player.activeEffects.add(new MobEffectInstance(MobEffects.SPEED, 1800, 1));
        return render(template, false);
    }

    private String render(String template, boolean dayStartAtOne) {
        OverlayEntry entry = new OverlayEntry(template, Anchor.TOP_LEFT, 0, 0);
        // Fresh options leave every hide flag at its default.
        entry.options = new TemplateOptions();
        entry.options.dayStartAtOne = dayStartAtOne;
        return TemplateEngine.render(client, entry);
    }
}
