// Stand-in for Minecraft 26.2 (not the real class): only the members Overlay Stats calls.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public final class BlockHitResult extends HitResult {
	private final BlockPos blockPos;
	private final boolean miss;

	public BlockHitResult(Vec3 location, BlockPos blockPos, boolean miss) {
		super(location);
		this.blockPos = blockPos;
		this.miss = miss;
	}

	/** The game's result when the crosshair reaches nothing. */
	public static BlockHitResult miss(Vec3 location, BlockPos blockPos) {
		return new BlockHitResult(location, blockPos, true);
	}

	public BlockPos getBlockPos() {
		return blockPos;
	}

	@Override
	public Type getType() {
		return miss ? Type.MISS : Type.BLOCK;
	}
}
