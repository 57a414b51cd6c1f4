package it.ramp.create_quarry.content.quarry;

import com.simibubi.create.content.kinetics.base.BlockBreakingKineticBlockEntity;

import it.ramp.create_quarry.Config;
import it.ramp.create_quarry.registry.ModBlocks;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

/**
 * Processes scan positions within a single tick, subject to the given budget.
 *
 * <p>The work on an area is streamed across ticks through the quarry's cursor.
 */
public final class OreScanner {
    private OreScanner() {
    }

    /**
     * Performs up to {@code budget} position evaluations and advances the cursor.
     */
    public static void runBudgetedScan(final QuarryBlockEntity be, final int budget) {
        // The cast assumes the scan runs only on the server.
        final ServerLevel level = (ServerLevel) be.getLevel();
        // A budget of 0 or less does nothing. Completion mid-loop stops at once, leaving the rest
        // of the budget unused.
        for (int i = 0; i < budget && !be.completed; i++) {
            final ProcessResult result = processPosition(be, level, be.currentX, be.currentY, be.currentZ);
            // On a waiting result the cursor is not advanced, so the same position is retried once
            // output space frees up.
            if (result == ProcessResult.WAITING_ITEM) {
                be.state = QuarryState.WAITING_FOR_ITEM_OUTPUT;
                break;
            }
            if (result == ProcessResult.WAITING_FLUID) {
                be.state = QuarryState.WAITING_FOR_FLUID_OUTPUT;
                break;
            }
            // Every other result, skips included, moves the cursor and counts as scanned.
            advanceCursor(be, level.getMinBuildHeight());
        }
    }

    /**
     * Complete processing for one position: fluids, blacklist, excavation/ore
     * filter, tool validation and item transaction.
     */
    private static ProcessResult processPosition(final QuarryBlockEntity be, final ServerLevel level,
                                                 final int x, final int y, final int z) {
        if (be.area == null) {
            return ProcessResult.SKIPPED_EMPTY;
        }
        final BlockPos pos = new BlockPos(x, y, z);
        BlockState state = level.getBlockState(pos);
        final FluidState fluid = level.getFluidState(pos);
        final BlockEntity blockEntity = level.getBlockEntity(pos);

        // Checked before fluid collection, so fluid in a protected block is never taken.
        if (isProtected(state)) {
            return ProcessResult.SKIPPED_EMPTY;
        }

        // EXCAVATE only mines block entities when the config allows it.
        if (be.getMode() == QuarryMode.EXCAVATE && blockEntity != null && !Config.EXCAVATE_BLOCK_ENTITIES.get()) {
            return ProcessResult.SKIPPED_EMPTY;
        }

        // A source always qualifies. A flowing fluid qualifies only when source-only collection is
        // off.
        final boolean fluidCollectible = fluid.isSource()
                || (!fluid.isEmpty() && !Config.COLLECT_SOURCE_FLUIDS_ONLY.get());
        if (fluidCollectible && QuarryTransferHelper.fluidCollectionEnabled(be, level)) {
            final ProcessResult fluidResult = QuarryTransferHelper.tryCollectFluid(be, level, pos, fluid);
            if (fluidResult == ProcessResult.WAITING_FLUID) {
                return ProcessResult.WAITING_FLUID;
            }
            // Collecting the fluid may have changed the block; read it again.
            state = level.getBlockState(pos);
        }

        // The replacement is resolved before the target test because EXCAVATE rejects blocks
        // already equal to it. Without that check, auto-restart would mine its own replacement
        // forever.
        final Block replacement = be.getMode() == QuarryMode.EXCAVATE
                ? excavationReplacement(level, pos)
                : ReplacementBlockResolver.resolve(level, pos, state, be.area);
        final boolean target = be.getMode() == QuarryMode.ORES
                ? isValidOre(state)
                : isExcavatable(state, blockEntity) && state.getBlock() != replacement;
        if (!target) {
            return ProcessResult.SKIPPED_EMPTY;
        }
        if (!QuarryFilterBridge.test(be, state)) {
            return ProcessResult.SKIPPED_FILTERED;
        }
        // Unbreakable blocks report a negative hardness, which isBreakable rejects.
        final float hardness = state.getDestroySpeed(level, pos);
        if (!BlockBreakingKineticBlockEntity.isBreakable(state, hardness)) {
            return ProcessResult.SKIPPED_EMPTY;
        }

        // Drops are computed with a virtual tool and must fit into the outputs first.
        final ItemStack virtualTool = QuarryLootHelper.buildVirtualTool(be);
        // Drops are taken before the block is replaced, while the state and block entity still
        // exist.
        final List<ItemStack> drops = Block.getDrops(state, level, pos, blockEntity, null, virtualTool);
        // This is only a dry run. If any drop does not fit, the block stays in place and nothing
        // is inserted.
        if (!QuarryTransferHelper.simulateInsertAll(be, level, drops)) {
            return ProcessResult.WAITING_ITEM;
        }

        // The block is replaced without calling destroy(), then the loot is inserted.
        // If the block cannot be modified, no transaction is applied.
        if (!level.setBlock(pos, replacement.defaultBlockState(), Block.UPDATE_ALL)) {
            // If the block cannot be set, the drops are never committed, so no items appear
            // without the block being removed.
            return ProcessResult.SKIPPED_EMPTY;
        }
        QuarryTransferHelper.commitInsertAll(be, level, drops);

        // Counts every extraction, in EXCAVATE mode as well.
        be.oresExtracted++;
        be.state = QuarryState.EXTRACTING;
        be.setChanged();
        return ProcessResult.EXTRACTED;
    }

    /**
     * Cursor progression: Z increments, then X, then descending Y.
     */
    private static void advanceCursor(final QuarryBlockEntity be, final int minBuildHeight) {
        be.positionsScanned++;
        be.currentZ++;
        // Z wraps first, then X, then Y steps down. For X and Z in 0..1, the cursor (1, y, 1)
        // becomes (0, y-1, 0).
        if (be.currentZ > be.area.maxZ) {
            be.currentZ = be.area.minZ;
            be.currentX++;
        }
        if (be.currentX > be.area.maxX) {
            be.currentX = be.area.minX;
            be.currentY--;
        }
        // The end is the world's minimum build height, not an area floor. The bottom layer is
        // still processed because the check is strict.
        if (be.currentY < minBuildHeight) {
            be.completed = true;
            be.state = QuarryState.COMPLETED;
        }
    }

    /** Ore recognized by a configurable tag. */
    static boolean isValidOre(final BlockState state) {
        if (isProtected(state)) {
            return false;
        }
        for (final String tagId : Config.ORE_TAGS.get()) {
            // Tags are rebuilt on every call. Config validation guarantees that parse does not
            // throw here.
            final TagKey<Block> tag = TagKey.create(Registries.BLOCK, ResourceLocation.parse(tagId));
            if (state.is(tag)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic block eligible for excavation mode.
     *
     * <p>Air and liquid blocks are never excavated. Block entities are ignored
     * by default to avoid destroying containers and machines.
     * The absolute blacklist and quarry blocks remain excluded.
     */
    static boolean isExcavatable(final BlockState state, final BlockEntity blockEntity) {
        // Fluids are excluded here; they are handled only by the fluid collection step.
        return !state.isAir()
                && !(state.getBlock() instanceof LiquidBlock)
                && !isProtected(state)
                && (blockEntity == null || Config.EXCAVATE_BLOCK_ENTITIES.get());
    }

    /** Quarry infrastructure and absolute blacklist: never a target, drop or replacement. */
    private static boolean isProtected(final BlockState state) {
        final Block block = state.getBlock();
        return block == ModBlocks.QUARRY.get()
                || block == ModBlocks.QUARRY_STAKE.get()
                || isBlacklisted(block);
    }

    private static Block excavationReplacement(final ServerLevel level, final BlockPos pos) {
        final ResourceLocation id = ResourceLocation.tryParse(Config.EXCAVATE_REPLACEMENT.get());
        // An unparsable id falls back to air.
        final Block block = id == null ? Blocks.AIR : BuiltInRegistries.BLOCK.get(id);
        final BlockState state = block.defaultBlockState();
        // Unsuitable replacements fall back to air.
        if (isProtected(state)
                || state.hasBlockEntity()
                || !state.getFluidState().isEmpty()
                || state.getDestroySpeed(level, pos) < 0.0F) {
            return Blocks.AIR;
        }
        return block;
    }

    static boolean isBlacklisted(final Block block) {
        final ResourceLocation id = BuiltInRegistries.BLOCK.getKey(block);
        for (final String entry : Config.ABSOLUTE_BLACKLIST.get()) {
            if (id.toString().equals(entry)) {
                return true;
            }
        }
        return false;
    }
}
