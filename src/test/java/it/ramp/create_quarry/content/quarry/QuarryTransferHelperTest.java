/*
 * Calls QuarryTransferHelper directly on three paths: a dry-run check that all drops fit an item
 * handler, committing drops when no inventory is present, and draining a waterlogged block into a
 * tank. Each test calls world() first, and the first test discards the level it returns.
 */
package it.ramp.create_quarry.content.quarry;

import static it.ramp.create_quarry.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.fluids.tank.FluidTankBlockEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.junit.jupiter.api.Test;

class QuarryTransferHelperTest {
    @Test
    void dryRunCountsFreeSpaceOnceForSeveralDropsAimedAtOneSlotAndChangesNothing() {
        world();
        ItemStackHandler handler = new ItemStackHandler(1);
        handler.setStackInSlot(0, new ItemStack(Blocks.DIRT, 60));
        // A slot holding 60 dirt has 4 free up to dirt's stack size of 64. Drops of 2 and 2 fill
        // it exactly and pass, but 3 and then 2 need 5 and fail, because space taken by one drop
        // is not offered again to the next. Stone cannot join the dirt in the only slot.
        assertTrue(QuarryTransferHelper.simulateInsertAll(handler, List.of(new ItemStack(Blocks.DIRT, 2), new ItemStack(Blocks.DIRT, 2))));
        assertFalse(QuarryTransferHelper.simulateInsertAll(handler, List.of(new ItemStack(Blocks.DIRT, 3), new ItemStack(Blocks.DIRT, 2))));
        assertFalse(QuarryTransferHelper.simulateInsertAll(handler, List.of(new ItemStack(Blocks.STONE))));
        // All three checks left the handler at 60, so a false result needs no undoing.
        assertEquals(60, handler.getStackInSlot(0).getCount());
    }

    @Test
    void withoutAnInventoryDropsFallAboveTheQuarry() {
        ServerLevel level = world();
        QuarryBlockEntity be = quarry(level);
        // With the chest gone there is no inventory, so commitInsertAll drops the whole 5-dirt
        // stack as one entity in the block above Q, centred on x and z.
        level.destroyBlock(CHEST, false);
        QuarryTransferHelper.commitInsertAll(be, level, List.of(new ItemStack(Blocks.DIRT, 5)));
        List<ItemEntity> dropped = level.getEntitiesOfClass(ItemEntity.class, new AABB(Q.above()));
        assertEquals(1, dropped.size());
        assertEquals(5, dropped.get(0).getItem().getCount());
        assertEquals(List.of(0.5, 1.0, -0.5), List.of(dropped.get(0).getX(), dropped.get(0).getY(), dropped.get(0).getZ()));
    }

    @Test
    void aWaterloggedBlockKeepsItsShapeAndLosesItsWater() {
        ServerLevel level = world();
        BlockPos pos = new BlockPos(1, -1, 1);
        level.setBlock(pos, Blocks.OAK_FENCE.defaultBlockState().setValue(BlockStateProperties.WATERLOGGED, true), Block.UPDATE_ALL);
        level.setBlock(Q.relative(Direction.EAST), AllBlocks.FLUID_TANK.getDefaultState(), Block.UPDATE_ALL);
        QuarryBlockEntity be = quarry(level);
        // Without config overrides, one source gives 1000, which goes into the tank on Q's east
        // side. The fence keeps its block and only WATERLOGGED turns false.
        assertEquals(ProcessResult.EXTRACTED, QuarryTransferHelper.tryCollectFluid(be, level, pos, level.getFluidState(pos)));
        assertSame(Blocks.OAK_FENCE, level.getBlockState(pos).getBlock());
        assertFalse(level.getBlockState(pos).getValue(BlockStateProperties.WATERLOGGED));
        assertEquals(1000, ((FluidTankBlockEntity) level.getBlockEntity(Q.relative(Direction.EAST))).tank.getFluidAmount());
    }
}
