// Stand-in for Minecraft 26.2 (not the real class): only the members Overlay Stats calls.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A world of plain fields that the host sets: the clock, weather, one biome, blocks and light by
 * position (air, full sky light and no block light elsewhere).
 */
public class Level {
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Identifier.withDefaultNamespace("overworld"));

	private final ResourceKey<Level> dimension;
	public long clockTime;
	public boolean raining;
	public boolean thundering;
	public int skyDarken;
	public Difficulty difficulty = Difficulty.NORMAL;
	public Holder<Biome> biome = new Holder<>(ResourceKey.create(Identifier.withDefaultNamespace("plains")), new Biome());
	public final Map<BlockPos, BlockState> blocks = new HashMap<>();
	public final Map<BlockPos, Integer> blockLight = new HashMap<>();
	public final Map<BlockPos, Integer> skyLight = new HashMap<>();

	public Level(ResourceKey<Level> dimension) {
		this.dimension = dimension;
	}

	public ResourceKey<Level> dimension() {
		return dimension;
	}

	/** The dimension's default world clock, in ticks; 0 is 06:00 of the first day. */
	public long getDefaultClockTime() {
		return clockTime;
	}

	public boolean isRaining() {
		return raining;
	}

	public boolean isThundering() {
		return thundering;
	}

	public Difficulty getDifficulty() {
		return difficulty;
	}

	public Holder<Biome> getBiome(BlockPos pos) {
		return biome;
	}

	public BlockState getBlockState(BlockPos pos) {
		return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
	}

	public int getBrightness(LightLayer layer, BlockPos pos) {
		return layer == LightLayer.SKY ? skyLight.getOrDefault(pos, 15) : blockLight.getOrDefault(pos, 0);
	}

	/** Sky light less the darkening of night and weather, or block light where that is higher. */
	public int getMaxLocalRawBrightness(BlockPos pos) {
		return Math.max(getBrightness(LightLayer.SKY, pos) - skyDarken, getBrightness(LightLayer.BLOCK, pos));
	}

	public int getSeaLevel() {
		return 63;
	}
}
