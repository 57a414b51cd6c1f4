// Stand-in for Create's IBE: a block whose block entity is made by its type and ticked as a SmartBlockEntity.
package com.simibubi.create.foundation.block;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;

public interface IBE<T extends BlockEntity> extends EntityBlock {
	Class<T> getBlockEntityClass();

	BlockEntityType<? extends T> getBlockEntityType();

	default void withBlockEntityDo(Level world, BlockPos pos, Consumer<T> action) {
		BlockEntity be = world.getBlockEntity(pos);
		if (getBlockEntityClass().isInstance(be)) action.accept(getBlockEntityClass().cast(be));
	}

	@Override
	default BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return getBlockEntityType().create(pos, state); }

	@Override
	default <S extends BlockEntity> BlockEntityTicker<S> getTicker(Level level, BlockState state, BlockEntityType<S> type) {
		// The ticker runs on both sides and casts unconditionally, whereas Create returns a ticker
		// only when the block entity class is a SmartBlockEntity.
		return (world, pos, blockState, be) -> ((SmartBlockEntity) be).tick();
	}
}
