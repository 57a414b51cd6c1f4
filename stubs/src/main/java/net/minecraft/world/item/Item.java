// Stand-in for Minecraft's Item: an item type.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
	static final Map<Block, Item> BY_BLOCK = new HashMap<>();
	final int maxStackSize;

	public Item(Properties properties) { this.maxStackSize = properties.maxStackSize; }

	public static Item byBlock(Block block) { return BY_BLOCK.getOrDefault(block, Items.AIR); }

	@Override
	public Item asItem() { return this; }

	public ItemStack getDefaultInstance() { return new ItemStack(this); }

	public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

	/**
	 * Always false here, and getEnchantmentValue is always 0, where Minecraft reads both from each
	 * item's data.
	 */
	public boolean isEnchantable(ItemStack stack) { return false; }

	public int getEnchantmentValue(ItemStack stack) { return 0; }

	@Override
	public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }

	public static class Properties {
		int maxStackSize = 64;

		public Properties stacksTo(int maxStackSize) {
			this.maxStackSize = maxStackSize;
			return this;
		}
	}
}
