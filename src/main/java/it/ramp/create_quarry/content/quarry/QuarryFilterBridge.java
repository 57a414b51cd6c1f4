package it.ramp.create_quarry.content.quarry;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Tests an ore block state against the quarry's filtering behaviour.
 *
 * <p>The filter only accepts an {@code ItemStack}, not a {@code BlockState},
 * so the block state to be dug is reduced to a representative item stack via
 * {@code new ItemStack(blockItem)}. Such a stack carries no components, so
 * component-based filter rules cannot match here.
 */
final class QuarryFilterBridge {

	private QuarryFilterBridge() {}

	static boolean test(QuarryBlockEntity be, BlockState oreState) {
		// asItem yields air for blocks that have no item, so the filter is then tested with an
		// empty stack.
		ItemStack representative = new ItemStack(oreState.getBlock().asItem());
		return be.getFilteringBehaviour().test(representative);
	}
}
