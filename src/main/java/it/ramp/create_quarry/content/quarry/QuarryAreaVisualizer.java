package it.ramp.create_quarry.content.quarry;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;

import org.joml.Vector3f;

/**
 * Stateless helper that spawns perimeter particles tracing the stake-defined
 * quarry area. It only renders from the {@link QuarryArea} the caller passes in.
 */
public final class QuarryAreaVisualizer {

    /** Number of sample points along the area perimeter. */
    private static final int STEPS = 32;

    /** Shared dust particle used for the area outline. */
    public static final DustParticleOptions LINK_PARTICLE =
        new DustParticleOptions(new Vector3f(0.3f, 0.9f, 0.5f), 1.0f);

    private QuarryAreaVisualizer() {}

    /**
     * Spawns one dust particle per sample point along the perimeter of {@code area}.
     */
    public static void spawnPerimeterParticles(ServerLevel level, QuarryArea area) {
        // The point count is fixed at STEPS, so larger areas get more widely spaced points.
        double minX = area.minX;
        // Adding 1 puts the outline on the outer faces of the max-edge blocks. Block columns
        // minX..maxX span from minX to maxX+1.
        double maxX = area.maxX + 1.0;
        double minZ = area.minZ;
        double maxZ = area.maxZ + 1.0;
        double y    = area.quarryTopY + 1.0;   // just above the quarry block top face

        // One particle per point, with zero spread and zero speed.
        walkPerimeter(minX, maxX, minZ, maxZ, y, STEPS, (px, py, pz) ->
            level.sendParticles(LINK_PARTICLE, px, py, pz, 1, 0.0, 0.0, 0.0, 0.0));
    }

    /**
     * Walks {@code totalSteps} evenly-spaced points along the perimeter of an
     * axis-aligned rectangle at the given Y, calling {@code consumer} with each
     * point's world coordinates. Pure math — no Minecraft types beyond the parameters.
     */
    public static void walkPerimeter(double minX, double maxX, double minZ, double maxZ, double y,
                                     int totalSteps, PointConsumer consumer) {
        double perimeterWidth  = maxX - minX;
        double perimeterDepth  = maxZ - minZ;
        double perimeterTotal  = 2.0 * (perimeterWidth + perimeterDepth);
        // Returns without calling consumer for a zero-size rectangle. The +1.0 above makes this
        // impossible for a real area.
        if (perimeterTotal <= 0) return;

        for (int i = 0; i < totalSteps; i++) {
            // Example: width 4 and depth 2 give a perimeter of 12. With 32 steps the points are
            // 0.375 apart, and i = 0 sits at (minX, minZ).
            double progress = perimeterTotal * i / (double) totalSteps;
            double x, z;
            if (progress < perimeterWidth) {
                // North edge: Z = minZ, X increasing
                x = minX + progress;
                z = minZ;
            } else if (progress < perimeterWidth + perimeterDepth) {
                // East edge: X = maxX, Z increasing
                x = maxX;
                z = minZ + (progress - perimeterWidth);
            } else if (progress < 2.0 * perimeterWidth + perimeterDepth) {
                // South edge: Z = maxZ, X decreasing
                x = maxX - (progress - perimeterWidth - perimeterDepth);
                z = maxZ;
            } else {
                // West edge: X = minX, Z decreasing
                x = minX;
                z = maxZ - (progress - 2.0 * perimeterWidth - perimeterDepth);
            }
            consumer.accept(x, y, z);
        }
    }

    /** Receives one perimeter sample point's world coordinates. */
    @FunctionalInterface
    public interface PointConsumer {
        void accept(double x, double y, double z);
    }
}
