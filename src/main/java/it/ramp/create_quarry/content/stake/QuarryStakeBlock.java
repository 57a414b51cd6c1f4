/*
 * Provides the stake block bound to its block entity type. When a stake is replaced by a different
 * block, it clears the link on its partner first.
 */
package it.ramp.create_quarry.content.stake;

import com.simibubi.create.foundation.block.IBE;

import it.ramp.create_quarry.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The stake block. Removing a linked stake unlinks its partner, so the partner can be linked again.
 */
public class QuarryStakeBlock extends Block implements IBE<QuarryStakeBlockEntity> {

    public QuarryStakeBlock(Properties properties) {
        super(properties);
    }

    @Override
    public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // When the block stays the same and only its state changes, the link is left alone.
        if (!state.is(newState.getBlock())) {
            withBlockEntityDo(level, pos, stake -> {
                // Only a partner that still points back at this stake is unlinked.
                if (stake.isLinked() && level.getBlockEntity(stake.getLinkedPos()) instanceof QuarryStakeBlockEntity partner
                        && pos.equals(partner.getLinkedPos())) {
                    partner.unlink();
                }
            });
        }
        // super runs last because it removes the block entity that the lookup above reads.
        super.onRemove(state, level, pos, newState, movedByPiston);
    }

    @Override
    public Class<QuarryStakeBlockEntity> getBlockEntityClass() {
        return QuarryStakeBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends QuarryStakeBlockEntity> getBlockEntityType() {
        return ModBlockEntities.QUARRY_STAKE.get();
    }
}
