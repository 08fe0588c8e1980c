// Stand-in for Minecraft 26.2 (not the real class): only the members Overlay Stats calls.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;

public class LivingEntity extends Entity {
	public float health = 20.0F;
	public float maxHealth = 20.0F;
	public float absorptionAmount;
	public int armorValue;
	public int airSupply = 300;
	/**
	 * A list allows two instances of one effect; the game keeps one per effect.
	 */
	public final List<MobEffectInstance> activeEffects = new ArrayList<>();
	protected final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);

	public LivingEntity(EntityType type) {
		super(type);
	}

	public float getHealth() {
		return health;
	}

	public float getMaxHealth() {
		return maxHealth;
	}

	public float getAbsorptionAmount() {
		return absorptionAmount;
	}

	public int getArmorValue() {
		return armorValue;
	}

	public int getAirSupply() {
		return airSupply;
	}

	public int getMaxAirSupply() {
		return 300;
	}

	public Collection<MobEffectInstance> getActiveEffects() {
		return activeEffects;
	}

	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return equipment.getOrDefault(slot, ItemStack.EMPTY);
	}

	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		equipment.put(slot, stack);
	}

	public ItemStack getMainHandItem() {
		return getItemBySlot(EquipmentSlot.MAINHAND);
	}

	public ItemStack getOffhandItem() {
		return getItemBySlot(EquipmentSlot.OFFHAND);
	}
}
