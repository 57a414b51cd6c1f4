/*
 * Checks the quarry block entity's per-tick operation budget, the clamping of its efficiency
 * multiplier lists, the priority order of its state checks and how it reads saved data it does not
 * recognise.
 */
package it.ramp.create_quarry.content.quarry;

import static it.ramp.create_quarry.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class QuarryBlockEntityTest {
    @Test
    void budgetCarriesTheFractionAndIsCappedBeforeFlooring() {
        // A multiplier of 0.1 and a cap of 3. Speed -16 gives 1.6 per tick by magnitude, and the
        // fraction carries over: 1.6→1 (0.6 left), 2.2→2 (0.2), 1.8→1 (0.8), 2.4→2 (0.4).
        QuarryBlockEntity be = quarry(world("rpmSpeedMultiplier", 0.1, "scanOperationsPerTick", 3));
        be.setSpeed(-16);
        assertEquals(List.of(1, 2, 1, 2), List.of(be.computeOperationsThisTick(), be.computeOperationsThisTick(), be.computeOperationsThisTick(), be.computeOperationsThisTick()));
        be.setSpeed(256);
        // 256 × 0.1 = 25.6 is capped to 3 before flooring, so no fraction is left and scanProgress
        // is 0.
        assertEquals(List.of(3, 3), List.of(be.computeOperationsThisTick(), be.computeOperationsThisTick()));
        assertEquals(0f, be.scanProgress);
    }

    @Test
    void efficiencyLevelsOutsideTheListsAreClampedAndAnEmptyListIsRefused() {
        world("efficiencySpeedMultipliers", List.of(1.0, 1.5), "efficiencyStressMultipliers", List.of(1.0, 1.25, 2.0));
        // Levels are clamped into each list. Level -1 reads index 0 (1.0) and level 5 reads the
        // last speed entry (1.5); stress level 0 gives 1.0 and level 9 gives the last entry, 2.0.
        assertEquals(List.of(1f, 1.5f, 1f, 2f), List.of(QuarryBlockEntity.efficiencySpeedMultiplier(-1), QuarryBlockEntity.efficiencySpeedMultiplier(5),
                QuarryBlockEntity.efficiencyStressMultiplier(0), QuarryBlockEntity.efficiencyStressMultiplier(9)));
        // An empty list is refused by the config, which keeps the default one.
        world("efficiencySpeedMultipliers", List.of());
        assertEquals(2f, QuarryBlockEntity.efficiencySpeedMultiplier(5));
    }

    @Test
    void stateChecksGoLinkThenRedstoneThenCompletionThenStressThenRotation() {
        ServerLevel level = world();
        QuarryBlockEntity be = quarry(level);
        // Broken stake plus redstone gives UNLINKED, so the link check comes first. Relinked with
        // completed set and redstone still on gives PAUSED, so redstone comes before completion.
        // Without redstone, COMPLETED shows despite the network update, and clearing completed
        // then gives OVERSTRESSED.
        tick(level, 1);
        level.destroyBlock(A, false);
        level.setBlock(Q.relative(Direction.WEST), Blocks.REDSTONE_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
        tick(level, 1);
        assertEquals(QuarryState.UNLINKED, be.getState());
        linkedStakes();
        be.completed = true;
        tick(level, 1);
        assertEquals(QuarryState.PAUSED, be.getState());
        level.destroyBlock(Q.relative(Direction.WEST), false);
        be.updateFromNetwork(1, 2, 1);
        tick(level, 1);
        assertEquals(QuarryState.COMPLETED, be.getState());
        be.completed = false;
        tick(level, 1);
        assertEquals(QuarryState.OVERSTRESSED, be.getState());
    }

    @Test
    void readMapsAnUnknownStateToUnlinkedAndClampsTheModeIndex() {
        QuarryBlockEntity be = quarry(world());
        CompoundTag tag = be.saveWithoutMetadata(be.getLevel().registryAccess());
        tag.putString("State", "SLEEPING");
        tag.putInt("ScrollValue", 7);
        // SCANNING is set before loading, so the UNLINKED result must come from the saved tag. An
        // unknown state name maps to UNLINKED and mode index 7 is clamped to EXCAVATE.
        be.state = QuarryState.SCANNING;
        be.loadWithComponents(tag, be.getLevel().registryAccess());
        assertEquals(QuarryState.UNLINKED, be.getState());
        assertEquals(QuarryMode.EXCAVATE, be.getMode());
    }
}
