// Stand-in for Create's FilteringBehaviour: a filter item on a face; an empty filter accepts everything.
package com.simibubi.create.foundation.blockEntity.behaviour.filtering;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;

public class FilteringBehaviour extends BlockEntityBehaviour implements ValueSettingsBehaviour {
	private final CenteredSideValueBoxTransform slot;
	private ItemStack filter = ItemStack.EMPTY;

	public FilteringBehaviour(SmartBlockEntity be, CenteredSideValueBoxTransform slot) {
		super(be);
		this.slot = slot;
	}

	/**
	 * The check compares only the item, whereas Create's filter also applies the rules of list and
	 * attribute filter items.
	 */
	public boolean test(ItemStack stack) { return filter.isEmpty() || stack.is(filter.getItem()); }

	public boolean setFilter(ItemStack stack) {
		filter = stack.copyWithCount(1);
		blockEntity.notifyUpdate();
		return true;
	}

	@Override
	public CenteredSideValueBoxTransform getSlotPositioning() { return slot; }

	@Override
	public void onShortInteract(Player player, InteractionHand hand, Direction side, BlockHitResult hitResult) {
		setFilter(player.getItemInHand(hand));
	}

	@Override
	public void write(CompoundTag nbt, HolderLookup.Provider registries, boolean clientPacket) {
		// Only the item id is saved, so count and components are lost, whereas Create saves the
		// whole filter stack.
		if (!filter.isEmpty()) nbt.putString("Filter", BuiltInRegistries.ITEM.getKey(filter.getItem()).toString());
	}

	@Override
	public void read(CompoundTag nbt, HolderLookup.Provider registries, boolean clientPacket) {
		filter = nbt.contains("Filter") ? new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(nbt.getString("Filter")))) : ItemStack.EMPTY;
	}
}
