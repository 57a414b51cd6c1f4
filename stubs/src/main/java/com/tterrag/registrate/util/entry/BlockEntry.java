// Stand-in for Registrate's BlockEntry: a block registered under create:.
package com.tterrag.registrate.util.entry;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntry<T extends Block> {
	private final T block;

	public BlockEntry(String name, T block) {
		// Registration happens at once on construction, whereas Registrate defers it to the
		// NeoForge registry event.
		this.block = BuiltInRegistries.BLOCK.register(ResourceLocation.fromNamespaceAndPath("create", name), block);
	}

	public T get() { return block; }

	public BlockState getDefaultState() { return block.defaultBlockState(); }
}
