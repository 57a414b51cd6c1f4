// Stand-in for Registrate's ItemEntry: an item registered under create:.
package com.tterrag.registrate.util.entry;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;

public class ItemEntry<T extends Item> {
	private final T item;

	public ItemEntry(String name, T item) {
		// Registration happens at once on construction, whereas Registrate defers it to the
		// NeoForge registry event.
		this.item = BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath("create", name), item);
	}

	public T get() { return item; }

	public boolean isIn(ItemStack stack) { return stack.is(item); }

	public ItemStack asStack() { return new ItemStack(item); }
}
