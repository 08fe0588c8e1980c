/*
 * Checks each hide option in TemplateOptions. With its flag on, an entry whose template uses the
 * guarded data renders as an empty string once that data is gone. A template that does not use the
 * data, or the same template with the flag off, still renders. Each Rule pairs one flag with a
 * template token and two runnables that put the data in place or take it away. The sample world is
 * rebuilt before each rule, so one rule's changes do not carry into the next.
 */
package dev.willy.overlaystats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import dev.willy.overlaystats.config.Anchor;
import dev.willy.overlaystats.config.OverlayEntry;
import dev.willy.overlaystats.config.TemplateOptions;
import dev.willy.overlaystats.hud.TemplateEngine;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class HideRulesTest {
    /**
     * The runnables change this shared client's level, hit result, player and server fields
     * directly.
     */
    private static final Minecraft CLIENT = Minecraft.getInstance();

    /**
     * name labels assertion failures; enable sets one flag; present adds data the sample world
     * lacks, and is empty where the world already has it; missing removes the data.
     */
    private record Rule(String name, Consumer<TemplateOptions> enable, String template, Runnable present, Runnable missing) {
    }

    @Test
    void eachOptionHidesOnlyMissingDataThatTheTemplateUses() throws Exception {
        // The game is started once for the whole loop, and sampleWorld below resets it for each
        // rule.
        TestGame.start();
        List<Rule> rules = List.of(
                new Rule("target block", options -> options.hideWhenTargetBlockMissing = true, "%target_block_x",
                        () -> { }, () -> CLIENT.level.blocks.clear()),
                new Rule("target entity", options -> options.hideWhenTargetEntityMissing = true, "%target_entity_uuid",
                        () -> CLIENT.hitResult = new EntityHitResult(zombie(true), Vec3.ZERO), () -> CLIENT.hitResult = null),
                new Rule("any target", options -> options.hideWhenTargetMissing = true, "%target_distance",
                        () -> { }, () -> CLIENT.hitResult = BlockHitResult.miss(Vec3.ZERO, new BlockPos(0, 0, 0))),
                new Rule("main hand", options -> options.hideWhenMainHandEmpty = true, "%main_hand_count",
                        () -> { }, () -> CLIENT.player.getInventory().setSelectedSlot(4)),
                new Rule("off hand", options -> options.hideWhenOffHandEmpty = true, "%off_hand_id",
                        () -> { }, () -> CLIENT.player.setItemSlot(EquipmentSlot.OFFHAND, ItemStack.EMPTY)),
                new Rule("durability", options -> options.hideWhenDurabilityUnavailable = true, "%off_hand_max_durability",
                        () -> CLIENT.player.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.SHIELD)),
                        () -> CLIENT.player.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.TORCH))),
                new Rule("server", options -> options.hideWhenServerUnavailable = true, "%ping",
                        () -> { }, () -> CLIENT.singleplayerServer = new IntegratedServer(() -> "World")),
                new Rule("player effects", options -> options.hideWhenPlayerEffectsMissing = true, "%effect_count",
                        () -> { }, () -> CLIENT.player.activeEffects.clear()),
                new Rule("target effects", options -> options.hideWhenTargetEffectsMissing = true, "%target_effect_names",
                        () -> CLIENT.hitResult = new EntityHitResult(zombie(true), Vec3.ZERO),
                        () -> CLIENT.hitResult = new EntityHitResult(zombie(false), Vec3.ZERO)),
                new Rule("target health", options -> options.hideWhenTargetHealthUnavailable = true, "%target_max_health",
                        () -> CLIENT.hitResult = new EntityHitResult(zombie(false), Vec3.ZERO),
                        () -> CLIENT.hitResult = new EntityHitResult(new Entity(EntityType.ITEM), Vec3.ZERO)),
                new Rule("armor durability", options -> options.hideWhenArmorDurabilityUnavailable = true, "%armor_durability_percent",
                        () -> { }, () -> {
                            // Emptying head and chest leaves no armour, as the player test in
                            // TemplateVariablesTest also shows with "none".
                            CLIENT.player.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
                            CLIENT.player.setItemSlot(EquipmentSlot.CHEST, ItemStack.EMPTY);
                        }));

        for (Rule rule : rules) {
            // Rebuilding the world undoes the previous rule's missing() step before this rule runs
            // present().
            Main.sampleWorld();
            rule.present().run();
            // With its data in place, the rule does not hide the entry.
            assertNotEquals("", render(rule, rule.template(), true), rule.name() + " with its data");
            rule.missing().run();
            // The "x " prefix shows that the whole line disappears, not just the variable's value.
            assertEquals("", render(rule, "x " + rule.template(), true), rule.name() + " without its data");
            // "x -" uses no variable, so the flag has nothing to guard and the line renders even
            // though the data is still missing.
            assertEquals("x -", render(rule, "x -", true), rule.name() + " in a template that does not use it");
            // With the flag left off, the same missing data still renders a non-empty line.
            assertNotEquals("", render(rule, rule.template(), false), rule.name() + " switched off");
        }
    }

    /**
     * Builds a fresh top-left entry at 0,0 and sets the rule's flag on its default options only
     * when enabled is true.
     */
    private static String render(Rule rule, String template, boolean enabled) {
        OverlayEntry entry = new OverlayEntry(template, Anchor.TOP_LEFT, 0, 0);
        if (enabled) {
            rule.enable().accept(entry.options);
        }
        return TemplateEngine.render(CLIENT, entry);
    }

    private static LivingEntity zombie(boolean withEffect) {
        // A zombie gives the target a health value; withEffect adds 100 ticks of Poison at
        // amplifier 0 so that the target-effect variables have data.
        LivingEntity zombie = new LivingEntity(EntityType.ZOMBIE);
        if (withEffect) {
            zombie.activeEffects.add(new MobEffectInstance(MobEffects.POISON, 100, 0));
        }
        return zombie;
    }
}
