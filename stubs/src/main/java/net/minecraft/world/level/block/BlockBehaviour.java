// Stand-in for Minecraft's BlockBehaviour: a block's properties, drops, fluid and removal.
package net.minecraft.world.level.block;

import com.google.gson.*;

import java.io.*;
import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public abstract class BlockBehaviour {
	protected final Properties properties;

	protected BlockBehaviour(Properties properties) { this.properties = properties; }

	public abstract Item asItem();

	protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
		if (state.hasBlockEntity() && !state.is(newState.getBlock())) level.removeBlockEntity(pos);
	}

	protected FluidState getFluidState(BlockState state) {
		boolean water = state.hasProperty(BlockStateProperties.WATERLOGGED) && state.getValue(BlockStateProperties.WATERLOGGED);
		return (water ? Fluids.WATER : Fluids.EMPTY).defaultFluidState();
	}

	protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
		ResourceLocation id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
		String table = "data/" + id.getNamespace() + "/loot_table/blocks/" + id.getPath() + ".json";
		List<ItemStack> drops = new ArrayList<>();
		try (InputStream in = BlockBehaviour.class.getClassLoader().getResourceAsStream(table)) {
			if (in != null) {
				// Adds each entry of each pool once, ignoring rolls, conditions, functions and the
				// tool, unlike Minecraft's loot tables.
				for (JsonElement pool : JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().getAsJsonArray("pools"))
					for (JsonElement entry : pool.getAsJsonObject().getAsJsonArray("entries"))
						drops.add(new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(entry.getAsJsonObject().get("name").getAsString()))));
				return drops;
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		ItemStack tool = Objects.requireNonNullElse(params.getOptionalParameter(LootContextParams.TOOL), ItemStack.EMPTY);
		ItemEnchantments enchantments = tool.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
		// No check that the tool suits the block, where Minecraft drops nothing from a block that
		// requires the correct tool.
		if (properties.drop == null || enchantments.getLevel(BuiltInRegistries.ENCHANTMENT.getOrThrow(Enchantments.SILK_TOUCH)) > 0) {
			ItemStack self = new ItemStack(asItem());
			return self.isEmpty() ? List.of() : List.of(self);
		}
		// Fortune adds exactly its level to the count, where Minecraft's ore drops roll a random
		// bonus.
		int fortune = enchantments.getLevel(BuiltInRegistries.ENCHANTMENT.getOrThrow(Enchantments.FORTUNE));
		return List.of(new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(properties.drop)), 1 + fortune));
	}

	public abstract static class BlockStateBase {
		private final Block block;
		protected final Map<Property<?>, Comparable<?>> values;

		protected BlockStateBase(Block block, Map<Property<?>, Comparable<?>> values) {
			this.block = block;
			this.values = values;
		}

		public Block getBlock() { return block; }

		public boolean is(Block other) { return block == other; }

		public boolean is(TagKey<Block> tag) { return BuiltInRegistries.BLOCK.isIn(tag, block); }

		public boolean isAir() { return block == Blocks.AIR; }

		public boolean hasBlockEntity() { return block instanceof EntityBlock; }

		public FluidState getFluidState() { return block.getFluidState((BlockState) this); }

		public float getDestroySpeed(Level level, BlockPos pos) { return block.properties.destroyTime; }

		public boolean hasProperty(Property<?> property) { return values.containsKey(property); }

		@SuppressWarnings("unchecked")
		public <T extends Comparable<T>> T getValue(Property<T> property) {
			if (!hasProperty(property)) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
			return (T) values.get(property);
		}

		public void onRemove(Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
			block.onRemove((BlockState) this, level, pos, newState, movedByPiston);
		}

		public List<ItemStack> getDrops(LootParams.Builder params) { return block.getDrops((BlockState) this, params); }

		@Override
		public boolean equals(Object o) { return o instanceof BlockStateBase s && s.block == block && s.values.equals(values); }

		@Override
		public int hashCode() { return block.hashCode() * 31 + values.hashCode(); }

		@Override
		public String toString() { return block + values.toString(); }
	}

	public static class Properties {
		float destroyTime;
		String drop;

		public static Properties of() { return new Properties(); }

		public Properties strength(float destroyTime) {
			this.destroyTime = destroyTime;
			return this;
		}

		public Properties drops(String itemId) {
			this.drop = itemId;
			return this;
		}
	}
}
