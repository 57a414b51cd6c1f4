package it.ramp.create_quarry.content.quarry;

import it.ramp.create_quarry.Config;
import it.ramp.create_quarry.data.ReplacementMapping;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Decides what block to fill the space left behind after extraction.
 *
 * <p>Priority order:
 * <ol>
 *   <li>explicit entries from {@link ReplacementMapping};</li>
 *   <li>the host block predefined for vanilla ores (deepslate ores under
 *       deepslate, nether ores under netherrack, others under stone);</li>
 *   <li>the block most frequent among the 6 neighbors;</li>
 *   <li>configurable per-dimension fallback ({@code DIMENSION_FALLBACK_BLOCKS}),
 *       with deepslate instead of stone below the Y threshold in the overworld,
 *       and stone if no entry matches.</li>
 * </ol>
 *
 * <p>Candidates from steps 1–3 are only used if "safe": not air, no fluid,
 * no block entity, not blacklisted, not itself an ore, and not in the
 * {@code excluded_replacements} tag.
 */
public final class ReplacementBlockResolver {

	private static final TagKey<Block> EXCLUDED_REPLACEMENTS =
		TagKey.create(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath("create_quarry", "excluded_replacements"));

	/**
	 * Filled once at class load. Pairs whose ids are not registered are skipped without error.
	 */
	private static final Map<Block, Block> VANILLA_HOST_MAP = new HashMap<>();

	static {
		put("iron_ore", "stone");
		put("deepslate_iron_ore", "deepslate");
		put("copper_ore", "stone");
		put("deepslate_copper_ore", "deepslate");
		put("gold_ore", "stone");
		put("deepslate_gold_ore", "deepslate");
		put("diamond_ore", "stone");
		put("deepslate_diamond_ore", "deepslate");
		put("emerald_ore", "stone");
		put("deepslate_emerald_ore", "deepslate");
		put("lapis_ore", "stone");
		put("deepslate_lapis_ore", "deepslate");
		put("redstone_ore", "stone");
		put("deepslate_redstone_ore", "deepslate");
		put("coal_ore", "stone");
		put("deepslate_coal_ore", "deepslate");
		put("nether_gold_ore", "netherrack");
		put("nether_quartz_ore", "netherrack");
		put("ancient_debris", "netherrack");
	}

	private static void put(String oreId, String hostId) {
		Block ore = BuiltInRegistries.BLOCK.getOptional(ResourceLocation.withDefaultNamespace(oreId)).orElse(null);
		Block host = BuiltInRegistries.BLOCK.getOptional(ResourceLocation.withDefaultNamespace(hostId)).orElse(null);
		if (ore != null && host != null) VANILLA_HOST_MAP.put(ore, host);
	}

	private ReplacementBlockResolver() {}

	public static Block resolve(ServerLevel level, BlockPos pos, BlockState oreStateBefore, QuarryArea area) {
		// 1. Datapack.
		Block fromData = ReplacementMapping.resolve(oreStateBefore);
		// A candidate that fails isSafeReplacement falls through to the next step rather than
		// being used.
		if (fromData != null && isSafeReplacement(fromData)) return fromData;

		// 2. Host block vanilla.
		Block fromVanilla = VANILLA_HOST_MAP.get(oreStateBefore.getBlock());
		if (fromVanilla != null && isSafeReplacement(fromVanilla)) return fromVanilla;

		// 3. Frequenza tra i vicini.
		Block fromNeighbors = mostFrequentNeighbor(level, pos);
		if (fromNeighbors != null && isSafeReplacement(fromNeighbors)) return fromNeighbors;

		// 4. Fallback di dimensione.
		return dimensionFallback(level, pos);
	}

	/**
	 * Returns null when none of the six neighbors is safe. Ties go to the first direction in
	 * Direction.values() order, because only a strictly higher count replaces the best. Example:
	 * stone below, andesite above and north, stone east. That gives 2 against 2, and DOWN is
	 * checked first, so stone wins.
	 */
	private static Block mostFrequentNeighbor(ServerLevel level, BlockPos pos) {
		EnumMap<Direction, Block> perDir = new EnumMap<>(Direction.class);
		Map<Block, Integer> counts = new HashMap<>();

		for (Direction side : Direction.values()) {
			BlockPos neighborPos = pos.relative(side);
			BlockState neighborState = level.getBlockState(neighborPos);
			Block block = neighborState.getBlock();

			// Unsafe neighbors such as air, fluids and other ores get no vote.
			if (!isSafeReplacement(block)) continue;
			perDir.put(side, block);
			counts.merge(block, 1, Integer::sum);
		}

		Block best = null;
		int bestCount = 0;
		for (Direction side : Direction.values()) {
			Block candidate = perDir.get(side);
			if (candidate == null) continue;
			int count = counts.get(candidate);
			if (count > bestCount) {
				bestCount = count;
				best = candidate;
			}
		}
		return best;
	}

	private static Block dimensionFallback(ServerLevel level, BlockPos pos) {
		String dimKey = level.dimension().location().toString();
		boolean isOverworld = level.dimension().equals(Level.OVERWORLD);

		// Entries have the form "dimension;block", for example
		// "minecraft:overworld;minecraft:stone". The first entry matching the dimension with a
		// registered block wins. Unknown block ids are skipped. An id that ResourceLocation.parse
		// rejects throws.
		for (String entry : Config.DIMENSION_FALLBACK_BLOCKS.get()) {
			String[] parts = entry.split(";", 2);
			if (parts.length != 2 || !parts[0].equals(dimKey)) continue;

			Block configured = BuiltInRegistries.BLOCK.getOptional(ResourceLocation.parse(parts[1])).orElse(null);
			if (configured == null) continue;

			// Caso speciale stone/deepslate: solo overworld, sotto la soglia Y.
			if (isOverworld && configured == Blocks.STONE
				&& pos.getY() < Config.DEEPSLATE_HEIGHT_THRESHOLD.get()) {
				return Blocks.DEEPSLATE;
			}
			return configured;
		}
		// With no matching entry, every dimension gets plain stone, without the deepslate swap.
		return Blocks.STONE;
	}

	/**
	 * Only the block's default state is checked, not the state actually placed in the world.
	 */
	private static boolean isSafeReplacement(Block block) {
		if (block == Blocks.AIR) return false;
		BlockState state = block.defaultBlockState();
		if (!state.getFluidState().isEmpty()) return false;
		if (state.hasBlockEntity()) return false;
		if (OreScanner.isBlacklisted(block)) return false;
		if (OreScanner.isValidOre(state)) return false;
		if (state.is(EXCLUDED_REPLACEMENTS)) return false;
		return true;
	}
}
