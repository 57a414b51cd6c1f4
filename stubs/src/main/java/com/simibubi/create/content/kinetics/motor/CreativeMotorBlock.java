// Stand-in for Create's CreativeMotorBlock: a motor with its shaft on its front.
package com.simibubi.create.content.kinetics.motor;

import com.simibubi.create.content.kinetics.base.DirectionalKineticBlock;

import net.minecraft.core.*;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Unlike Create's motor, no block entity holds a speed here.
 */
public class CreativeMotorBlock extends DirectionalKineticBlock {
	public CreativeMotorBlock(Properties properties) { super(properties); }

	@Override
	public boolean hasShaftTowards(LevelReader world, BlockPos pos, BlockState state, Direction face) { return face == state.getValue(FACING); }

	@Override
	public Direction.Axis getRotationAxis(BlockState state) { return state.getValue(FACING).getAxis(); }
}
