// Stand-in for Create's IRotate: a block that takes part in a kinetic network.
package com.simibubi.create.content.kinetics.base;

import com.simibubi.create.content.equipment.wrench.IWrenchable;

import net.minecraft.core.*;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public interface IRotate extends IWrenchable {
	boolean hasShaftTowards(LevelReader world, BlockPos pos, BlockState state, Direction face);

	Direction.Axis getRotationAxis(BlockState state);
}
