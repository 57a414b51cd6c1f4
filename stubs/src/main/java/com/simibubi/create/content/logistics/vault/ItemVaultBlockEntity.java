// Stand-in for Create's ItemVaultBlockEntity: a large inventory.
package com.simibubi.create.content.logistics.vault;

import com.simibubi.create.AllBlockEntityTypes;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

public class ItemVaultBlockEntity extends SmartBlockEntity {
	/**
	 * The inventory is fixed at 20 slots, whereas Create's vault grows its inventory with each
	 * block joined into it.
	 */
	public final ItemStackHandler inventory = new ItemStackHandler(20);

	public ItemVaultBlockEntity(BlockPos pos, BlockState state) { super(AllBlockEntityTypes.ITEM_VAULT, pos, state); }

	@Override
	public void addBehaviours(List<BlockEntityBehaviour> behaviours) {}
}
