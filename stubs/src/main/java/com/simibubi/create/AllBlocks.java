// Stand-in for Create's AllBlocks: Create's blocks the code uses, registered under create:.
package com.simibubi.create;

import com.simibubi.create.content.fluids.tank.FluidTankBlock;
import com.simibubi.create.content.kinetics.motor.CreativeMotorBlock;
import com.simibubi.create.content.logistics.vault.ItemVaultBlock;
import com.tterrag.registrate.util.entry.BlockEntry;

import net.minecraft.world.level.block.BlockBehaviour;

public final class AllBlocks {
	/**
	 * Only a strength is set here, while Create's own builders also set properties such as sound.
	 */
	public static final BlockEntry<ItemVaultBlock> ITEM_VAULT = new BlockEntry<>("item_vault", new ItemVaultBlock(BlockBehaviour.Properties.of().strength(3f)));
	public static final BlockEntry<FluidTankBlock> FLUID_TANK = new BlockEntry<>("fluid_tank", new FluidTankBlock(BlockBehaviour.Properties.of().strength(1f)));
	public static final BlockEntry<CreativeMotorBlock> CREATIVE_MOTOR = new BlockEntry<>("creative_motor", new CreativeMotorBlock(BlockBehaviour.Properties.of().strength(-1f)));
}
