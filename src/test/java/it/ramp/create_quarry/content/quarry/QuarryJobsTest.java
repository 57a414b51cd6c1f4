/*
 * Runs whole quarry jobs in a fresh test world and then checks the world, the output chest or
 * tank, and the block entity's own fields. Each test starts with TestHost's world, sometimes with
 * key and value config overrides such as rpmSpeedMultiplier. It sets up a quarry with quarry or
 * fastQuarry, moves time forward with tick, and interacts with rightClick on a chosen face. A bare
 * click on EAST switches the mode, a block clicked on NORTH becomes the filter, and a wrench on UP
 * restarts the job. Before the quarry starts, the P positions are filled with ores, fluids or a
 * chest, so the expected drops and refills depend on them staying inside the mined area.
 */
package it.ramp.create_quarry.content.quarry;

import static it.ramp.create_quarry.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.AllItems;
import com.simibubi.create.content.fluids.tank.FluidTankBlockEntity;

import it.ramp.create_quarry.content.stake.QuarryStakeBlockEntity;
import it.ramp.create_quarry.registry.ModBlocks;
import it.ramp.create_quarry.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class QuarryJobsTest {
    /**
     * The three seeded positions sit at depths -1, -3 and -4. The jobs below assert that blocks
     * placed there are mined, drained or skipped, so moving any of them outside the area would
     * break those assertions.
     */
    static final BlockPos P1 = new BlockPos(1, -1, 1), P2 = new BlockPos(2, -3, 2), P3 = new BlockPos(3, -4, 0);

    /**
     * Turns an enchantment key into its registry holder. Both lookups throw instead of returning
     * empty, so a missing registry or entry fails the test at once.
     */
    static Holder<Enchantment> enchantment(ResourceKey<Enchantment> key) {
        return BuiltInRegistries.ACCESS.lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(key);
    }

    /**
     * Builds a quarry item with efficiency, fortune and silk touch at the given levels, stored as
     * an immutable enchantments component. Placing this item is how the levels reach the block
     * entity.
     */
    static ItemStack quarryItem(int efficiency, int fortune, int silkTouch) {
        ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        enchantments.set(enchantment(Enchantments.EFFICIENCY), efficiency);
        enchantments.set(enchantment(Enchantments.FORTUNE), fortune);
        enchantments.set(enchantment(Enchantments.SILK_TOUCH), silkTouch);
        ItemStack stack = new ItemStack(ModItems.QUARRY.get());
        stack.set(DataComponents.ENCHANTMENTS, enchantments.toImmutable());
        return stack;
    }

    /** A quarry at 16 RPM that, with rpmSpeedMultiplier 1, scans one 4x4 layer per tick. */
    static QuarryBlockEntity fastQuarry(ServerLevel level) {
        QuarryBlockEntity be = quarry(level);
        be.setSpeed(16);
        return be;
    }

    /**
     * Looks an item up by id. A bare id such as raw_iron is parsed under the minecraft namespace.
     * It returns Object so that count can compare items by identity.
     */
    static Object item(String id) { return BuiltInRegistries.ITEM.get(ResourceLocation.parse(id)); }

    /**
     * Adds up the counts of every stack whose item is that exact instance, so split stacks are
     * summed: stacks of 2 and 1 raw iron give 3.
     */
    static int count(List<ItemStack> stacks, Object item) {
        return stacks.stream().filter(s -> s.getItem() == item).mapToInt(ItemStack::getCount).sum();
    }

    @Test
    void enchantmentsGoFromItemToBlockEntityAndBackIntoTheOneDrop() {
        // Fortune 2 together with silk touch 1 gives fortuneLevel 0, so silk touch wins. The
        // dropped item then carries efficiency 3 and silk touch 1 but no fortune, which shows the
        // drop is written from the entity's values and not from the placed item.
        ServerLevel level = world();
        QuarryBlockEntity be = quarry(level, quarryItem(3, 2, 1));
        assertEquals(3, be.efficiencyLevel);
        assertTrue(be.silkTouch);
        assertEquals(0, be.fortuneLevel);
        level.destroyBlock(Q, true);
        // Breaking the block with drops must leave exactly one item entity in Q's box, and that
        // entity carries the enchantments.
        List<ItemEntity> drops = level.getEntitiesOfClass(ItemEntity.class, new AABB(Q));
        assertEquals(1, drops.size());
        ItemEnchantments dropped = drops.get(0).getItem().get(DataComponents.ENCHANTMENTS);
        assertEquals(3, dropped.getLevel(enchantment(Enchantments.EFFICIENCY)));
        assertEquals(1, dropped.getLevel(enchantment(Enchantments.SILK_TOUCH)));
        assertEquals(0, dropped.getLevel(enchantment(Enchantments.FORTUNE)));
    }

    @Test
    void statusFollowsLinkRedstoneStressAndRotationAndReachesTheClient() {
        // Each step changes one condition and ticks once so the state is recomputed. No stake
        // gives UNLINKED, and one unlinked stake gives INVALID_AREA. Linked stakes with no speed
        // give WAITING_FOR_ROTATION. At speed 256, a redstone block on the west side still gives
        // PAUSED.
        ServerLevel level = world();
        place(new ItemStack(ModItems.QUARRY.get()), Q);
        QuarryBlockEntity be = (QuarryBlockEntity) level.getBlockEntity(Q);
        tick(level, 1);
        assertEquals(QuarryState.UNLINKED, be.getState());
        place(new ItemStack(ModItems.QUARRY_STAKE.get()), A);
        tick(level, 1);
        assertEquals(QuarryState.INVALID_AREA, be.getState());
        level.destroyBlock(A, false);
        linkedStakes();
        tick(level, 1);
        assertEquals(QuarryState.WAITING_FOR_ROTATION, be.getState());
        be.setSpeed(256);
        level.setBlock(Q.relative(Direction.WEST), Blocks.REDSTONE_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
        tick(level, 1);
        assertEquals(QuarryState.PAUSED, be.getState());
        level.setBlock(Q.relative(Direction.WEST), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        // With 4 as the first value against 16 as the second, the quarry is OVERSTRESSED. Raising
        // the first value to 64 lets it scan.
        be.updateFromNetwork(4, 16, 1);
        tick(level, 1);
        assertEquals(QuarryState.OVERSTRESSED, be.getState());
        be.updateFromNetwork(64, 16, 1);
        tick(level, 1);
        assertEquals(QuarryState.SCANNING, be.getState());
        // The client level's copy also reports SCANNING, so the state reaches the client and is
        // not only held on the server.
        assertEquals(QuarryState.SCANNING, ((QuarryBlockEntity) Minecraft.getInstance().level.getBlockEntity(Q)).getState());
    }

    @Test
    void oresModeMinesOresIntoTheChestAndFillsTheHoles() {
        // At one layer per tick, five ticks are enough to reach COMPLETED.
        ServerLevel level = world("rpmSpeedMultiplier", 1.0);
        level.setBlock(P1, Blocks.IRON_ORE.defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(P2, Blocks.DEEPSLATE_IRON_ORE.defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(P3, Blocks.DIAMOND_ORE.defaultBlockState(), Block.UPDATE_ALL);
        // Bedrock inside the area must be neither mined nor replaced, as the last block check
        // confirms.
        level.setBlock(new BlockPos(2, -1, 2), Blocks.BEDROCK.defaultBlockState(), Block.UPDATE_ALL);
        QuarryBlockEntity be = fastQuarry(level);
        tick(level, 5);
        assertEquals(QuarryState.COMPLETED, be.getState());
        List<ItemStack> chest = items(level, CHEST);
        // Iron ore and deepslate iron ore each yield one raw iron, and diamond ore yields one
        // diamond, all landing as exactly two stacks. Each hole is refilled with the stone
        // matching its ore: deepslate for the deepslate ore, stone for the others.
        assertEquals(2, count(chest, item("raw_iron")));
        assertEquals(1, count(chest, item("diamond")));
        assertEquals(2, chest.size());
        assertSame(Blocks.STONE, level.getBlockState(P1).getBlock());
        assertSame(Blocks.DEEPSLATE, level.getBlockState(P2).getBlock());
        assertSame(Blocks.STONE, level.getBlockState(P3).getBlock());
        assertSame(Blocks.BEDROCK, level.getBlockState(new BlockPos(2, -1, 2)).getBlock());
        // oresExtracted counts mined ore blocks, here 3, not items.
        assertEquals(3, be.oresExtracted);
    }

    @Test
    void excavateMinesEveryBlockButBlockEntitiesAndLeavesAir() {
        ServerLevel level = world("rpmSpeedMultiplier", 1.0);
        level.setBlock(P1, Blocks.CHEST.defaultBlockState(), Block.UPDATE_ALL);
        QuarryBlockEntity be = fastQuarry(level);
        // A bare-hand click on the EAST face switches from the starting ORES mode to EXCAVATE.
        rightClick(ItemStack.EMPTY, Q, Direction.EAST);
        assertEquals(QuarryMode.EXCAVATE, be.getMode());
        tick(level, 5);
        // Every mined block goes into the chest as stone items and leaves air behind. The chest
        // placed at P1 stays, because blocks with block entities are skipped.
        assertEquals(63, count(items(level, CHEST), Blocks.STONE.asItem()));
        assertTrue(level.getBlockState(P2).isAir());
        assertSame(Blocks.CHEST, level.getBlockState(P1).getBlock());
    }

    @Test
    void frontFilterRestrictsMiningAndSideSelectorSwitchesModeRestartingTheScan() {
        ServerLevel level = world("rpmSpeedMultiplier", 1.0);
        level.setBlock(P1, Blocks.IRON_ORE.defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(P2, Blocks.COAL_ORE.defaultBlockState(), Block.UPDATE_ALL);
        QuarryBlockEntity be = fastQuarry(level);
        // Iron ore clicked onto the NORTH face becomes the filter. The iron ore at P1 is then
        // mined and refilled, while the coal ore at P2 is left untouched.
        rightClick(new ItemStack(Blocks.IRON_ORE), Q, Direction.NORTH);
        tick(level, 5);
        assertSame(Blocks.STONE, level.getBlockState(P1).getBlock());
        assertSame(Blocks.COAL_ORE, level.getBlockState(P2).getBlock());
        // Joining network 1 lets the test read the stress this quarry reports after the mode
        // change.
        be.setNetwork(1L);
        // Switching the mode restarts the scan. The cursor's Y goes back to 0, completed is
        // cleared, and the network entry is updated to the excavate stress of 32.
        rightClick(ItemStack.EMPTY, Q, Direction.EAST);
        assertEquals(QuarryMode.EXCAVATE, be.getMode());
        assertEquals(0, be.currentY);
        assertFalse(be.completed);
        assertEquals(32f, be.getOrCreateNetwork().members.get(be));
    }

    @Test
    void fluidSourcesAreDrainedIntoTheTankUntilItIsFull() {
        // With fluidAmountPerSource at 5000, the water source at P1 alone fills the tank with
        // 5000, so the waterlogged fence at P2 no longer fits.
        ServerLevel level = world("rpmSpeedMultiplier", 1.0, "fluidAmountPerSource", 5000);
        level.setBlock(P1, Blocks.WATER.defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(P2, Blocks.OAK_FENCE.defaultBlockState().setValue(BlockStateProperties.WATERLOGGED, true), Block.UPDATE_ALL);
        level.setBlock(Q.relative(Direction.EAST), AllBlocks.FLUID_TANK.getDefaultState(), Block.UPDATE_ALL);
        QuarryBlockEntity be = fastQuarry(level);
        tick(level, 5);
        FluidTankBlockEntity tank = (FluidTankBlockEntity) level.getBlockEntity(Q.relative(Direction.EAST));
        assertEquals(5000, tank.tank.getFluidAmount());
        assertSame(Fluids.WATER, tank.tank.getFluid().getFluid());
        assertTrue(level.getBlockState(P1).isAir());
        // The quarry stops with its cursor on P2 instead of skipping it, and the fence keeps its
        // water until there is room.
        assertEquals(QuarryState.WAITING_FOR_FLUID_OUTPUT, be.getState());
        assertEquals(P2, new BlockPos(be.currentX, be.currentY, be.currentZ));
        assertTrue(level.getBlockState(P2).getValue(BlockStateProperties.WATERLOGGED));
    }

    @Test
    void wrenchRestartsACompletedQuarryAndAutoRestartRestartsItAlone() {
        ServerLevel level = world("rpmSpeedMultiplier", 1.0);
        QuarryBlockEntity be = fastQuarry(level);
        // Six ticks, one more than the five layers need, still leave the quarry COMPLETED when
        // autoRestart is off.
        tick(level, 6);
        assertEquals(QuarryState.COMPLETED, be.getState());
        // A wrench on the top face resets the cursor's Y to 0, and the next tick resumes SCANNING.
        rightClick(AllItems.WRENCH.asStack(), Q, Direction.UP);
        assertEquals(0, be.currentY);
        tick(level, 1);
        assertEquals(QuarryState.SCANNING, be.getState());
        // In a fresh world with autoRestart on, completion is set by the fifth tick and cleared by
        // the sixth with no player action.
        level = world("rpmSpeedMultiplier", 1.0, "autoRestart", true);
        be = fastQuarry(level);
        tick(level, 5);
        assertTrue(be.completed);
        tick(level, 1);
        assertFalse(be.completed);
        assertEquals(QuarryState.SCANNING, be.getState());
    }

    @Test
    void chunkLoadingHoldsOwnAndCursorChunksUntilRemoved() {
        ServerLevel level = world("enableChunkLoading", true);
        fastQuarry(level);
        // The first tick resolves the area; the second holds the cursor's chunk.
        tick(level, 2);
        // Tickets are held for the chunk of Q and then the chunk of A, in that order. Destroying
        // the block at Q without drops releases every ticket.
        assertEquals(List.of(new ChunkPos(Q), new ChunkPos(A)), level.getChunkSource().tickets);
        level.destroyBlock(Q, false);
        assertEquals(List.of(), level.getChunkSource().tickets);
    }

    @Test
    void stressGrowsWithEfficiencyAndExcavate() {
        // Efficiency 5 gives 25.6 in ORES mode, and switching to EXCAVATE doubles it to 51.2. The
        // 1e-4 tolerance absorbs float rounding.
        QuarryBlockEntity be = quarry(world(), quarryItem(5, 0, 0));
        assertEquals(25.6f, be.calculateStressApplied(), 1e-4);
        rightClick(ItemStack.EMPTY, Q, Direction.EAST);
        assertEquals(51.2f, be.calculateStressApplied(), 1e-4);
    }

    @Test
    void goggleTooltipShowsStateModeProgressAndStats() {
        ServerLevel level = world("rpmSpeedMultiplier", 1.0);
        level.setBlock(P1, Blocks.IRON_ORE.defaultBlockState(), Block.UPDATE_ALL);
        QuarryBlockEntity be = fastQuarry(level);
        // After two ticks the quarry has scanned two 16-position layers, 32 in all, and is
        // EXTRACTING the iron ore at P1. Five ticks finish the whole area elsewhere, so two layers
        // out of five show as 40%.
        tick(level, 2);
        List<Component> tooltip = new ArrayList<>();
        assertTrue(be.addToGoggleTooltip(tooltip, false));
        assertEquals(List.of("Extracting", "Mode: Ores", "Progress: |||||||||| 40%", "Current Y: -2", "Blocks scanned: 32", "Ores extracted: 1"),
                tooltip.stream().map(Component::getString).toList());
        assertEquals(QuarryState.EXTRACTING.colorRgb(), tooltip.get(0).getStyle().getColor().getValue());
    }

    @Test
    void datapackMappingDecidesTheReplacement() {
        ServerLevel level = world("rpmSpeedMultiplier", 1.0);
        // Emerald ore is fetched by id. Its replacement, andesite, comes from the datapack
        // mapping, which ReplacementBlockResolverTest shows is checked before the host-stone and
        // neighbour rules.
        level.setBlock(P1, BuiltInRegistries.BLOCK.get(ResourceLocation.parse("emerald_ore")).defaultBlockState(), Block.UPDATE_ALL);
        fastQuarry(level);
        tick(level, 5);
        assertSame(Blocks.ANDESITE, level.getBlockState(P1).getBlock());
    }

    @Test
    void quarryAndStakeStateSurviveSaveAndLoad() {
        ServerLevel level = world("rpmSpeedMultiplier", 1.0);
        level.setBlock(P1, Blocks.IRON_ORE.defaultBlockState(), Block.UPDATE_ALL);
        // Efficiency 2, fortune 3 with no silk touch, and EXCAVATE mode give non-default values to
        // check after three ticks of progress.
        QuarryBlockEntity be = quarry(level, quarryItem(2, 3, 0));
        be.setSpeed(16);
        rightClick(ItemStack.EMPTY, Q, Direction.EAST);
        tick(level, 3);
        // Both entities are saved to tags and loaded into fresh entities in a new world that has
        // the same block states at Q and A. Any field left out of the saved tag would therefore
        // show up as a default value in the comparison.
        CompoundTag quarryTag = be.saveWithoutMetadata(level.registryAccess());
        CompoundTag stakeTag = level.getBlockEntity(A).saveWithoutMetadata(level.registryAccess());
        ServerLevel loaded = world();
        loaded.setBlock(Q, level.getBlockState(Q), Block.UPDATE_ALL);
        loaded.setBlock(A, level.getBlockState(A), Block.UPDATE_ALL);
        QuarryBlockEntity copy = (QuarryBlockEntity) loaded.getBlockEntity(Q);
        copy.loadWithComponents(quarryTag, loaded.registryAccess());
        QuarryStakeBlockEntity stake = (QuarryStakeBlockEntity) loaded.getBlockEntity(A);
        stake.loadWithComponents(stakeTag, loaded.registryAccess());
        // Fortune survives as 3 here because no silk touch is present. All fields are compared in
        // one list, so the failure message shows every mismatch at once.
        assertEquals(List.of(be.currentX, be.currentY, be.currentZ, be.positionsScanned, be.oresExtracted, 2, 3, QuarryMode.EXCAVATE, be.getState()),
                List.of(copy.currentX, copy.currentY, copy.currentZ, copy.positionsScanned, copy.oresExtracted, copy.efficiencyLevel, copy.fortuneLevel, copy.getMode(), copy.getState()));
        // The stake keeps its partner and its dimension from the tag alone, even though the loaded
        // world has no block set at B.
        assertEquals(B, stake.getLinkedPos());
        assertSame(Level.OVERWORLD, stake.getLinkedDim());
        assertSame(ModBlocks.QUARRY.get(), copy.getBlockState().getBlock());
    }
}
