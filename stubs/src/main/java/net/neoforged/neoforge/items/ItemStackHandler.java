// Stand-in for NeoForge's ItemStackHandler: a plain inventory of stacks up to 64 (or the item's limit).
package net.neoforged.neoforge.items;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

/**
 * A fixed array of slots with a limit of 64. There is no onContentsChanged hook, unlike NeoForge's
 * handler, which calls it whenever a slot changes.
 */
public class ItemStackHandler implements IItemHandler {
	private final ItemStack[] stacks;

	public ItemStackHandler(int size) {
		stacks = new ItemStack[size];
		Arrays.fill(stacks, ItemStack.EMPTY);
	}

	@Override
	public int getSlots() { return stacks.length; }

	@Override
	public ItemStack getStackInSlot(int slot) { return stacks[slot]; }

	public void setStackInSlot(int slot, ItemStack stack) { stacks[slot] = stack; }

	@Override
	public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
		if (stack.isEmpty() || !isItemValid(slot, stack)) return stack;
		ItemStack existing = stacks[slot];
		if (!existing.isEmpty() && !ItemStack.isSameItemSameComponents(existing, stack)) return stack;
		int room = Math.min(getSlotLimit(slot), stack.getMaxStackSize()) - existing.getCount();
		int moved = Math.max(0, Math.min(room, stack.getCount()));
		if (moved == 0) return stack;
		if (!simulate) stacks[slot] = stack.copyWithCount(existing.getCount() + moved);
		return stack.copyWithCount(stack.getCount() - moved);
	}

	@Override
	public ItemStack extractItem(int slot, int amount, boolean simulate) {
		ItemStack existing = stacks[slot];
		int taken = Math.min(amount, existing.getCount());
		if (taken <= 0) return ItemStack.EMPTY;
		if (!simulate) stacks[slot] = existing.copyWithCount(existing.getCount() - taken);
		return existing.copyWithCount(taken);
	}

	@Override
	public int getSlotLimit(int slot) { return 64; }

	@Override
	public boolean isItemValid(int slot, ItemStack stack) { return true; }
}
