// Stand-in for NeoForge's ItemHandlerHelper: inserts a stack, topping up matching slots before empty ones.
package net.neoforged.neoforge.items;

import net.minecraft.world.item.ItemStack;

public final class ItemHandlerHelper {
	public static ItemStack insertItemStacked(IItemHandler inventory, ItemStack stack, boolean simulate) {
		if (inventory == null || stack.isEmpty()) return stack;
		for (int pass = 0; pass < 2; pass++) {
			for (int slot = 0; slot < inventory.getSlots() && !stack.isEmpty(); slot++) {
				ItemStack inSlot = inventory.getStackInSlot(slot);
				if (pass == 0 ? !inSlot.isEmpty() && ItemStack.isSameItemSameComponents(inSlot, stack) : inSlot.isEmpty())
					stack = inventory.insertItem(slot, stack, simulate);
			}
		}
		return stack;
	}
}
