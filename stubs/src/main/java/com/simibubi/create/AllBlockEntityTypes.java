// Stand-in for Create's AllBlockEntityTypes: the block entity types of Create's blocks the code uses.
package com.simibubi.create;

import com.simibubi.create.content.fluids.tank.FluidTankBlockEntity;
import com.simibubi.create.content.logistics.vault.ItemVaultBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;

public final class AllBlockEntityTypes {
	public static final BlockEntityType<ItemVaultBlockEntity> ITEM_VAULT = BlockEntityType.Builder.of(ItemVaultBlockEntity::new, AllBlocks.ITEM_VAULT.get()).build(null);
	public static final BlockEntityType<FluidTankBlockEntity> FLUID_TANK = BlockEntityType.Builder.of(FluidTankBlockEntity::new, AllBlocks.FLUID_TANK.get()).build(null);
}
