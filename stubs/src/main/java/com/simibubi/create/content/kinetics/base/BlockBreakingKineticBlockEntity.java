// Stand-in for Create's BlockBreakingKineticBlockEntity: holds its breakability rule.
package com.simibubi.create.content.kinetics.base;

import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Only the static breakability rule of Create's class.
 */
public abstract class BlockBreakingKineticBlockEntity {
	public static boolean isBreakable(BlockState state, float blockHardness) {
		return !state.isAir() && !(state.getBlock() instanceof LiquidBlock) && blockHardness >= 0;
	}
}
