// Stand-in for Minecraft's ItemEnchantments: enchantment levels on a stack.
package net.minecraft.world.item.enchantment;

import java.util.*;

import net.minecraft.core.Holder;

public final class ItemEnchantments {
	public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());
	private final Map<Holder<Enchantment>, Integer> levels;

	private ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) { this.levels = levels; }

	public int getLevel(Holder<Enchantment> enchantment) { return levels.getOrDefault(enchantment, 0); }

	@Override
	public boolean equals(Object o) { return o instanceof ItemEnchantments e && e.levels.equals(levels); }

	@Override
	public int hashCode() { return levels.hashCode(); }

	public static class Mutable {
		private final Map<Holder<Enchantment>, Integer> levels;

		public Mutable(ItemEnchantments enchantments) { this.levels = new LinkedHashMap<>(enchantments.levels); }

		/**
		 * Sets no upper cap, unlike Minecraft, which clamps levels to 255.
		 */
		public void set(Holder<Enchantment> enchantment, int level) {
			if (level <= 0) levels.remove(enchantment);
			else levels.put(enchantment, level);
		}

		public ItemEnchantments toImmutable() { return new ItemEnchantments(Map.copyOf(levels)); }
	}
}
