/*
 * Moves quarry output into neighbouring blocks: items go to the first adjacent item handler found,
 * and fluid from a drained source goes to the first adjacent fluid handler. Items move in two
 * phases, where simulateInsertAll checks that a whole batch of drops fits and commitInsertAll then
 * inserts it, dropping any leftovers as item entities above the quarry. The simulation runs
 * against a shadow copy of the handler's slots, so later drops in a batch see the space that
 * earlier drops would take. Fluid collection confirms the tank takes the full configured amount
 * before it removes the fluid from the world, and only then fills the tank.
 */
package it.ramp.create_quarry.content.quarry;

import it.ramp.create_quarry.Config;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.FluidState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemHandlerHelper;

public final class QuarryTransferHelper {
	private QuarryTransferHelper() {
	}

	/**
	 * An empty batch always fits, even with no neighbour; with drops but no adjacent item handler
	 * the answer is false.
	 */
	public static boolean simulateInsertAll(QuarryBlockEntity be, ServerLevel level, List<ItemStack> drops) {
		if (drops.isEmpty()) return true;
		IItemHandler handler = findNeighborItemHandler(be, level);
		if (handler == null) return false;
		return simulateInsertAll(handler, drops);
	}

	/**
	 * Simulated inserts leave the real handler unchanged, so two drops aimed at the same slot
	 * would each see its full free space; original keeps the real contents and reserved adds what
	 * this simulation has already placed.
	 */
	static boolean simulateInsertAll(IItemHandler handler, List<ItemStack> drops) {
		ItemStack[] original = new ItemStack[handler.getSlots()];
		ItemStack[] reserved = new ItemStack[handler.getSlots()];
		for (int slot = 0; slot < handler.getSlots(); slot++) {
			original[slot] = handler.getStackInSlot(slot).copy();
			reserved[slot] = original[slot].copy();
		}
		IItemHandler simulation = new IItemHandler() {
			@Override
			public int getSlots() {
				return reserved.length;
			}

			@Override
			public ItemStack getStackInSlot(int slot) {
				return reserved[slot];
			}

			@Override
			public int getSlotLimit(int slot) {
				return handler.getSlotLimit(slot);
			}

			@Override
			public boolean isItemValid(int slot, ItemStack stack) {
				return handler.isItemValid(slot, stack);
			}

			// The wrapper only ever receives inserts, so extraction yields nothing.
			@Override
			public ItemStack extractItem(int slot, int amount, boolean simulate) {
				return ItemStack.EMPTY;
			}

			@Override
			public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
				if (stack.isEmpty()) return ItemStack.EMPTY;
				// A slot holding a different item, whether real or reserved, rejects the whole
				// stack.
				if (!reserved[slot].isEmpty() && !ItemStack.isSameItemSameComponents(reserved[slot], stack)) {
					return stack;
				}
				// The real handler is asked to simulate this stack plus everything reserved in the
				// slot, and the reserved part is then subtracted; e.g. real 10, reserved 30,
				// incoming 40, limit 64: demand 60, remainder 6, accepted min(40, 60-6-20)=34,
				// reserved becomes 64.
				int previouslyReserved = reserved[slot].getCount() - original[slot].getCount();
				// Long arithmetic stops a huge count from wrapping negative; demand is capped at
				// Integer.MAX_VALUE.
				int demand = (int) Math.min(Integer.MAX_VALUE, (long) stack.getCount() + previouslyReserved);
				ItemStack cumulative = stack.copyWithCount(demand);
				ItemStack remainder = handler.insertItem(slot, cumulative, true);
				int accepted = Math.max(0, Math.min(stack.getCount(), demand - remainder.getCount() - previouslyReserved));
				if (!simulate && accepted > 0) reserved[slot] = stack.copyWithCount(reserved[slot].getCount() + accepted);
				return stack.copyWithCount(stack.getCount() - accepted);
			}
		};
		for (ItemStack drop : drops) {
			// Passing false here commits only into the wrapper's reserved array; the real handler
			// only ever sees simulate=true calls, and drop.copy() leaves the caller's list
			// untouched.
			ItemStack remainder = ItemHandlerHelper.insertItemStacked(simulation, drop.copy(), false);
			if (!remainder.isEmpty()) return false;
		}
		return true;
	}

	public static void commitInsertAll(QuarryBlockEntity be, ServerLevel level, List<ItemStack> drops) {
		if (drops.isEmpty()) return;
		IItemHandler handler = findNeighborItemHandler(be, level);
		// Anything that does not fit spawns at the horizontal centre of the quarry, one block
		// above its base; with no handler every drop lands there whole.
		commitInsertAll(handler, drops, remainder -> {
			ItemEntity entity = new ItemEntity(level, be.getBlockPos().getX() + 0.5, be.getBlockPos().getY() + 1, be.getBlockPos().getZ() + 0.5, remainder);
			entity.setDefaultPickUpDelay();
			level.addFreshEntity(entity);
		});
	}

	static void commitInsertAll(IItemHandler handler, List<ItemStack> drops, Consumer<ItemStack> fallback) {
		for (ItemStack drop : drops) {
			ItemStack remainder = handler == null ? drop.copy() : ItemHandlerHelper.insertItemStacked(handler, drop.copy(), false);
			if (!remainder.isEmpty()) fallback.accept(remainder);
		}
	}

	private static IItemHandler findNeighborItemHandler(QuarryBlockEntity be, ServerLevel level) {
		BlockPos pos = be.getBlockPos();
		// Sides are checked in Direction enum order and the first hit wins; each query uses the
		// side that faces back toward the quarry.
		for (Direction dir : Direction.values()) {
			IItemHandler handler = level.getCapability(Capabilities.ItemHandler.BLOCK, pos.relative(dir), dir.getOpposite());
			if (handler != null) return handler;
		}
		return null;
	}

	public static boolean fluidCollectionEnabled(QuarryBlockEntity be, ServerLevel level) {
		// Collection needs both the config switch and an adjacent fluid handler.
		if (!Config.ENABLE_FLUID_COLLECTION.get()) return false;
		return findNeighborFluidHandler(be, level) != null;
	}

	public static ProcessResult tryCollectFluid(QuarryBlockEntity be, ServerLevel level, BlockPos pos, FluidState fluidState) {
		IFluidHandler tank = findNeighborFluidHandler(be, level);
		if (tank == null) return ProcessResult.SKIPPED_EMPTY;

		BlockState state = level.getBlockState(pos);
		BlockState drainedState;
		// A waterlogged block keeps its block and only loses its water, a liquid block becomes
		// air, and any other block is skipped.
		if (state.hasProperty(BlockStateProperties.WATERLOGGED) && state.getValue(BlockStateProperties.WATERLOGGED)) {
			drainedState = state.setValue(BlockStateProperties.WATERLOGGED, false);
		} else if (state.getBlock() instanceof LiquidBlock) {
			drainedState = Blocks.AIR.defaultBlockState();
		} else {
			return ProcessResult.SKIPPED_EMPTY;
		}

		FluidStack toDrain = new FluidStack(fluidState.getType(), Config.FLUID_AMOUNT_PER_SOURCE.get());
		int simulated = tank.fill(toDrain, IFluidHandler.FluidAction.SIMULATE);
		// A partial fill is not accepted; the source stays in place and the caller waits until the
		// tank has room for the full configured amount.
		if (simulated < toDrain.getAmount()) {
			return ProcessResult.WAITING_FLUID;
		}
		// The world is changed before the real fill, so a rejected block change never creates
		// fluid without removing its source.
		if (!level.setBlock(pos, drainedState, Block.UPDATE_ALL)) {
			return ProcessResult.SKIPPED_EMPTY;
		}
		tank.fill(toDrain, IFluidHandler.FluidAction.EXECUTE);
		return ProcessResult.EXTRACTED;
	}

	private static IFluidHandler findNeighborFluidHandler(QuarryBlockEntity be, ServerLevel level) {
		BlockPos pos = be.getBlockPos();
		for (Direction dir : Direction.values()) {
			IFluidHandler handler = level.getCapability(Capabilities.FluidHandler.BLOCK, pos.relative(dir), dir.getOpposite());
			if (handler != null) return handler;
		}
		return null;
	}
}
