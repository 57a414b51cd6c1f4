// Stand-in for Create's FluidTankBlockEntity: one tank of 8 buckets.
package com.simibubi.create.content.fluids.tank;

import com.simibubi.create.AllBlockEntityTypes;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;

public class FluidTankBlockEntity extends SmartBlockEntity {
	/**
	 * The capacity is fixed at 8000 mB, whereas Create's tank scales its capacity with the number
	 * of blocks joined into it.
	 */
	public final FluidTank tank = new FluidTank(8000);

	public FluidTankBlockEntity(BlockPos pos, BlockState state) { super(AllBlockEntityTypes.FLUID_TANK, pos, state); }

	@Override
	public void addBehaviours(List<BlockEntityBehaviour> behaviours) {}
}
