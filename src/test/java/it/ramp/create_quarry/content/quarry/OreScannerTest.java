/*
 * Drives OreScanner directly with explicit operation budgets. It checks the cursor's walk through
 * the staked area, which blocks count as ores or excavation targets, how unbreakable blocks and
 * the replacement setting behave, and that a full output inventory stalls mining at the ore.
 */
package it.ramp.create_quarry.content.quarry;

import static it.ramp.create_quarry.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

import it.ramp.create_quarry.registry.ModBlocks;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;

import org.junit.jupiter.api.Test;

class OreScannerTest {
    /**
     * This is inside the staked square, on the top stone layer at Y -1.
     */
    static final BlockPos ORE = new BlockPos(1, -1, 1);

    /** A linked quarry whose area is resolved, with its cursor at the top corner. */
    static QuarryBlockEntity linked(ServerLevel level) {
        // One tick lets the quarry resolve its area and put the cursor at the top corner (0,0,0).
        QuarryBlockEntity be = quarry(level);
        tick(level, 1);
        return be;
    }

    static List<Integer> cursor(QuarryBlockEntity be) { return List.of(be.currentX, be.currentY, be.currentZ); }

    @Test
    void cursorWalksZThenXThenDownAndCompletesBelowTheWorldBottom() {
        QuarryBlockEntity be = linked(world());
        // The area is 4 × 4 = 16 columns over 5 layers (Y 0 down to -4), 80 positions in all.
        // Traced: 1 operation gives z 1; 3 more wrap z past 3 to x 1; 12 more finish the layer at
        // 16 and drop to Y -1. 63 more reach 79, still not complete. The last 10 finish the walk,
        // but only 80 positions are counted.
        OreScanner.runBudgetedScan(be, 1);
        assertEquals(List.of(0, 0, 1), cursor(be));
        OreScanner.runBudgetedScan(be, 3);
        assertEquals(List.of(1, 0, 0), cursor(be));
        OreScanner.runBudgetedScan(be, 12);
        assertEquals(List.of(0, -1, 0), cursor(be));
        OreScanner.runBudgetedScan(be, 63);
        assertFalse(be.completed);
        OreScanner.runBudgetedScan(be, 10);
        assertTrue(be.completed);
        assertEquals(80, be.positionsScanned);
    }

    @Test
    void oresAndExcavateTargetsExcludeProtectedFluidAndBlockEntityBlocks() {
        world();
        assertTrue(OreScanner.isValidOre(Blocks.IRON_ORE.defaultBlockState()));
        assertFalse(OreScanner.isValidOre(Blocks.STONE.defaultBlockState()));
        // A null block entity is accepted for blocks that have none.
        assertTrue(OreScanner.isExcavatable(Blocks.STONE.defaultBlockState(), null));
        // Air, fluids, bedrock and the stake itself are never excavated.
        for (Block block : List.of(Blocks.AIR, Blocks.WATER, Blocks.BEDROCK, ModBlocks.QUARRY_STAKE.get()))
            assertFalse(OreScanner.isExcavatable(block.defaultBlockState(), null));
        ChestBlockEntity chest = new ChestBlockEntity(ORE, Blocks.CHEST.defaultBlockState());
        assertFalse(OreScanner.isExcavatable(Blocks.CHEST.defaultBlockState(), chest));
        // excavateBlockEntities lets the chest be taken. Even with an extra ore tag configured,
        // bedrock is still not an ore.
        world("excavateBlockEntities", true, "oreTags", List.of("c:ores", "quarrytest:bedrock"));
        assertTrue(OreScanner.isExcavatable(Blocks.CHEST.defaultBlockState(), chest));
        assertFalse(OreScanner.isValidOre(Blocks.BEDROCK.defaultBlockState()));
    }

    @Test
    void unbreakableBlocksStayAndAnUnsuitableExcavateReplacementFallsBackToAir() {
        ServerLevel level = world("excavateReplacement", "minecraft:barrier");
        level.setBlock(ORE, Blocks.BARRIER.defaultBlockState(), Block.UPDATE_ALL);
        QuarryBlockEntity be = linked(level);
        // An empty-hand click on the quarry's east face; after it, the scan also removes plain
        // stone, as the assertions below show.
        rightClick(ItemStack.EMPTY, Q, Direction.EAST);
        OreScanner.runBudgetedScan(be, 80);
        // The barrier cannot be broken, so it stays. The barrier is also refused as replacement,
        // so the stone below becomes air.
        assertSame(Blocks.BARRIER, level.getBlockState(ORE).getBlock());
        assertTrue(level.getBlockState(ORE.below()).isAir());
        level = world("excavateReplacement", "minecraft:dirt");
        be = linked(level);
        rightClick(ItemStack.EMPTY, Q, Direction.EAST);
        OreScanner.runBudgetedScan(be, 80);
        assertSame(Blocks.DIRT, level.getBlockState(ORE).getBlock());
        // After wrenchReset the extracted count restarts and the second pass finds no ore.
        be.wrenchReset();
        OreScanner.runBudgetedScan(be, 80);
        assertEquals(0, be.oresExtracted);
    }

    @Test
    void aFullInventoryMakesItWaitWithoutMovingTheCursor() {
        ServerLevel level = world();
        level.setBlock(ORE, Blocks.IRON_ORE.defaultBlockState(), Block.UPDATE_ALL);
        QuarryBlockEntity be = linked(level);
        ChestBlockEntity chest = (ChestBlockEntity) level.getBlockEntity(CHEST);
        // All 27 chest slots hold full stacks of dirt, leaving no room for output.
        for (int slot = 0; slot < 27; slot++) chest.items.setStackInSlot(slot, new ItemStack(Blocks.DIRT, 64));
        OreScanner.runBudgetedScan(be, 80);
        assertEquals(QuarryState.WAITING_FOR_ITEM_OUTPUT, be.state);
        // The cursor stops on the ore itself and the ore is left in place.
        assertEquals(List.of(1, -1, 1), cursor(be));
        assertSame(Blocks.IRON_ORE, level.getBlockState(ORE).getBlock());
    }
}
