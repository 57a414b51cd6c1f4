// Stand-in for Create's CenteredSideValueBoxTransform: places a value slot on the faces its predicate accepts.
package com.simibubi.create.foundation.blockEntity.behaviour;

import java.util.function.BiPredicate;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public class CenteredSideValueBoxTransform {
	private final BiPredicate<BlockState, Direction> allowedDirections;

	public CenteredSideValueBoxTransform(BiPredicate<BlockState, Direction> allowedDirections) { this.allowedDirections = allowedDirections; }

	public boolean isSideActive(BlockState state, Direction direction) { return allowedDirections.test(state, direction); }
}
