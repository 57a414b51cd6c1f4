// Stand-in for Minecraft's Blocks: the vanilla blocks the code and the jobs use, registered under their ids.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Fluids;

public final class Blocks {
	public static final Block AIR = plain("air", 0f);
	public static final Block STONE = plain("stone", 1.5f);
	public static final Block DEEPSLATE = plain("deepslate", 3f);
	public static final Block ANDESITE = plain("andesite", 1.5f);
	public static final Block DIRT = plain("dirt", 0.5f);
	public static final Block GRASS_BLOCK = plain("grass_block", 0.6f);
	public static final Block NETHERRACK = plain("netherrack", 0.4f);
	public static final Block END_STONE = plain("end_stone", 3f);
	public static final Block BEDROCK = plain("bedrock", -1f);
	public static final Block BARRIER = plain("barrier", -1f);
	public static final Block REDSTONE_BLOCK = plain("redstone_block", 5f);
	public static final Block IRON_ORE = ore("iron_ore", "raw_iron");
	public static final Block DEEPSLATE_IRON_ORE = ore("deepslate_iron_ore", "raw_iron");
	public static final Block COAL_ORE = ore("coal_ore", "coal");
	public static final Block GOLD_ORE = ore("gold_ore", "raw_gold");
	public static final Block DIAMOND_ORE = ore("diamond_ore", "diamond");
	public static final Block ANCIENT_DEBRIS = plain("ancient_debris", 30f);
	public static final Block WATER = register("water", new LiquidBlock(Fluids.WATER, BlockBehaviour.Properties.of().strength(100f)));
	public static final Block LAVA = register("lava", new LiquidBlock(Fluids.LAVA, BlockBehaviour.Properties.of().strength(100f)));
	public static final Block CHEST = register("chest", new ChestBlock(BlockBehaviour.Properties.of().strength(2.5f)));
	public static final Block OAK_FENCE = register("oak_fence", new Block(BlockBehaviour.Properties.of().strength(2f)) {
		@Override
		protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
			// Only the waterlogged property here, unlike Minecraft's fence, which also has a
			// connection property for each side.
			builder.add(BlockStateProperties.WATERLOGGED);
		}
	});

	static {
		// The spawner is unbreakable here, unlike Minecraft, where it has hardness 5.
		for (String id : new String[]{"spawner", "end_portal_frame", "end_portal", "nether_portal", "command_block"}) plain(id, -1f);
		Map.of("deepslate_coal_ore", "coal", "copper_ore", "raw_copper", "deepslate_copper_ore", "raw_copper", "deepslate_gold_ore", "raw_gold",
				"redstone_ore", "redstone", "deepslate_redstone_ore", "redstone", "lapis_ore", "lapis_lazuli", "deepslate_lapis_ore", "lapis_lazuli",
				"deepslate_diamond_ore", "diamond", "emerald_ore", "emerald").forEach(Blocks::ore);
		Map.of("deepslate_emerald_ore", "emerald", "nether_gold_ore", "gold_nugget", "nether_quartz_ore", "quartz").forEach(Blocks::ore);
	}

	private static Block register(String id, Block block) {
		return BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(id), block);
	}

	private static Block plain(String id, float hardness) {
		return register(id, new Block(BlockBehaviour.Properties.of().strength(hardness)));
	}

	/**
	 * Every ore gets hardness 3 here, though Minecraft's deepslate ores take 4.5.
	 */
	private static Block ore(String id, String drop) {
		return register(id, new Block(BlockBehaviour.Properties.of().strength(3f).drops(drop)));
	}
}
