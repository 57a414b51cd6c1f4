// Stand-in for Create's BlockStressValues: the stress impact and capacity of kinetic blocks.
package com.simibubi.create.api.stress;

import com.simibubi.create.api.registry.SimpleRegistry;

import java.util.function.DoubleSupplier;

import net.minecraft.world.level.block.Block;

public final class BlockStressValues {
	public static final SimpleRegistry<Block, DoubleSupplier> IMPACTS = SimpleRegistry.create();
	public static final SimpleRegistry<Block, DoubleSupplier> CAPACITIES = SimpleRegistry.create();

	public static double getImpact(Block block) {
		DoubleSupplier impact = IMPACTS.get(block);
		return impact == null ? 0 : impact.getAsDouble();
	}
}
