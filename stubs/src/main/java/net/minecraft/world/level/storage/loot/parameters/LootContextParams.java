// Stand-in for Minecraft's LootContextParams: the loot parameters of a broken block.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

/**
 * These keys are unnamed, while Minecraft names each one.
 */
public final class LootContextParams {
	public static final LootContextParam<Vec3> ORIGIN = new LootContextParam<>();
	public static final LootContextParam<ItemStack> TOOL = new LootContextParam<>();
	public static final LootContextParam<Entity> THIS_ENTITY = new LootContextParam<>();
	public static final LootContextParam<BlockEntity> BLOCK_ENTITY = new LootContextParam<>();
}
