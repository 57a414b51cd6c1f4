package it.ramp.create_quarry.content.quarry;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * Immutable record of the two stake positions and derived bounding box for one quarry area.
 * Created by {@link QuarryBlockEntity} when a valid link is detected,
 * and passed to {@link OreScanner}.
 *
 * <p>The quarry itself provides the Y level at which scanning starts.
 */
public class QuarryArea {

    /** First stake position (the one adjacent to the quarry). */
    public final BlockPos stakeA;
    /** Second stake position (the linked partner). */
    public final BlockPos stakeB;
    /** The dimension both stakes live in. */
    public final ResourceKey<Level> dimension;

    /** Minimum X of the bounding box (normalises stakeA/stakeB X coords). */
    public final int minX;
    /** Maximum X of the bounding box. */
    public final int maxX;
    /** Minimum Z of the bounding box (normalises stakeA/stakeB Z coords). */
    public final int minZ;
    /** Maximum Z of the bounding box. */
    public final int maxZ;
    /** The Y level at which the quarry sits; scanning starts here. */
    public final int quarryTopY;

    /**
     * Private: instances are built only through compute, which guarantees min <= max.
     */
    private QuarryArea(BlockPos stakeA, BlockPos stakeB, ResourceKey<Level> dimension,
                       int minX, int maxX, int minZ, int maxZ, int quarryTopY) {
        this.stakeA = stakeA;
        this.stakeB = stakeB;
        this.dimension = dimension;
        this.minX = minX;
        this.maxX = maxX;
        this.minZ = minZ;
        this.maxZ = maxZ;
        this.quarryTopY = quarryTopY;
    }

    /**
     * Computes a {@code QuarryArea} from the quarry's position and two raw stake positions.
     * The bounding box is normalised so that {@code minX <= maxX} and {@code minZ <= maxZ}
     * regardless of which stake was clicked first.
     */
    public static QuarryArea compute(BlockPos quarryPos, BlockPos stakeA, BlockPos stakeB,
                                     ResourceKey<Level> dimension) {
        // Both bounds are inclusive. Example: stake X values 5 and -3 give minX = -3 and maxX = 5.
        int minX = Math.min(stakeA.getX(), stakeB.getX());
        int maxX = Math.max(stakeA.getX(), stakeB.getX());
        int minZ = Math.min(stakeA.getZ(), stakeB.getZ());
        int maxZ = Math.max(stakeA.getZ(), stakeB.getZ());
        // The Y comes from the quarry, not from either stake, so the stakes' height does not
        // affect where scanning starts.
        return new QuarryArea(stakeA, stakeB, dimension, minX, maxX, minZ, maxZ, quarryPos.getY());
    }

    /**
     * Returns a compact long signature of this link, used to detect whether the
     * stake pair has changed between ticks so the cursor can be reset if needed.
     */
    public long signature() {
        long a = stakeA.asLong();
        long b = stakeB.asLong();
        // XOR makes the value the same whichever stake is A and which is B. The dimension's hash
        // is mixed in, so the same positions in another dimension give a different value.
        return (a ^ b) * 31L + dimension.location().hashCode();
    }
}
