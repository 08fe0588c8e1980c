// Stand-in for Minecraft 26.2 (not the real class): only the members Overlay Stats calls.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec3;

/** Position, rotation and motion are plain fields that the host sets. */
public class Entity {
	private final EntityType type;
	private final UUID uuid = UUID.randomUUID();
	public Component customName;
	public double x;
	public double y;
	public double z;
	public float yRot;
	public float xRot;
	/**
	 * Every type starts at 1.62 here, while the game takes eye height from the type and the pose.
	 */
	public float eyeHeight = 1.62F;
	public Vec3 deltaMovement = Vec3.ZERO;
	public boolean onGround = true;
	public boolean sprinting;
	public boolean shiftKeyDown;
	public boolean swimming;
	public double fallDistance;
	public int remainingFireTicks;

	public Entity(EntityType type) {
		this.type = type;
	}

	public EntityType getType() {
		return type;
	}

	public Component getName() {
		return customName != null ? customName : type.getDescription();
	}

	public UUID getUUID() {
		return uuid;
	}

	public String getStringUUID() {
		return uuid.toString();
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public BlockPos blockPosition() {
		return BlockPos.containing(x, y, z);
	}

	public Vec3 getEyePosition() {
		return new Vec3(x, y + eyeHeight, z);
	}

	public float getYRot() {
		return yRot;
	}

	public float getXRot() {
		return xRot;
	}

	public Direction getDirection() {
		return Direction.fromYRot(yRot);
	}

	public Vec3 getDeltaMovement() {
		return deltaMovement;
	}

	public boolean onGround() {
		return onGround;
	}

	public boolean isSprinting() {
		return sprinting;
	}

	public boolean isShiftKeyDown() {
		return shiftKeyDown;
	}

	public boolean isSwimming() {
		return swimming;
	}

	public int getRemainingFireTicks() {
		return remainingFireTicks;
	}

	/**
	 * Only the remaining fire ticks decide it here; the game also checks fire immunity and, on the
	 * client, a synced flag.
	 */
	public boolean isOnFire() {
		return remainingFireTicks > 0;
	}

	public float distanceTo(Entity other) {
		return (float) new Vec3(x, y, z).distanceTo(new Vec3(other.x, other.y, other.z));
	}
}
