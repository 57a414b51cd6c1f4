/*
 * On each client tick this first refreshes the stake-link selection outline. Then, if the local
 * player holds a Create wrench and is looking at a block, it draws a preview. For a quarry it
 * outlines the quarry's stored area. For a linked stake it draws a particle rectangle, but only
 * when a quarry sits next to either end of the link. The stake path reads the link from the stake,
 * searches both ends for a neighbouring quarry, and passes the rectangle to
 * QuarryAreaVisualizer.walkPerimeter.
 */
package it.ramp.create_quarry.client;

import com.simibubi.create.AllItems;

import it.ramp.create_quarry.content.quarry.QuarryArea;
import it.ramp.create_quarry.content.quarry.QuarryAreaVisualizer;
import it.ramp.create_quarry.content.quarry.QuarryBlockEntity;
import it.ramp.create_quarry.content.stake.QuarryStakeBlockEntity;

import net.createmod.catnip.outliner.Outliner;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * Client-side tick hooks that preview the quarry area while a wrench is aimed at a quarry or linked stake.
 */
@EventBusSubscriber(value = Dist.CLIENT)
public class QuarryClientEvents {

    /**
     * Stake particles are spawned only when the level's game time is a multiple of this value,
     * which is one tick in five.
     */
    private static final int STAKE_PREVIEW_INTERVAL = 5;
    /**
     * Passed to walkPerimeter as its step count; how the points are spread along the rectangle is
     * decided there.
     */
    private static final int STAKE_PREVIEW_STEPS = 32;

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        // Runs before the player and wrench checks, so the link-selection outline is refreshed or
        // cleared even when no wrench is held.
        QuarryStakeLinkHandler.clientTick();

        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.level == null) return;

        if (!AllItems.WRENCH.isIn(mc.player.getMainHandItem())) return;

        // A MISS result or a non-block target, such as an entity, ends the tick with no preview.
        if (!(mc.hitResult instanceof BlockHitResult bhr) || bhr.getType() == HitResult.Type.MISS) return;
        BlockEntity hitBe = mc.level.getBlockEntity(bhr.getBlockPos());

        if (hitBe instanceof QuarryBlockEntity be) {
            QuarryArea area = be.getArea();
            if (area == null) return;
            // The box runs from the world's minimum build height to one above quarryTopY, and +1
            // is added to maxX and maxZ because block coordinates are inclusive; for example, minX
            // 0 and maxX 15 give a box 16 blocks wide.
            AABB areaBounds = new AABB(area.minX, mc.level.getMinBuildHeight(),
                    area.minZ, area.maxX + 1, area.quarryTopY + 1, area.maxZ + 1);
            Outliner.getInstance()
                    .showAABB("create_quarry_area", areaBounds)
                    .colored(0x38B764)
                    .lineWidth(1f / 16);
            return;
        }

        if (hitBe instanceof QuarryStakeBlockEntity stake) {
            showStakeAreaPreview(mc, stake, bhr.getBlockPos());
        }
    }

    private static void showStakeAreaPreview(Minecraft mc, QuarryStakeBlockEntity stake, BlockPos stakePos) {
        if (!stake.isLinked()) return;
        ResourceKey<Level> linkedDim = stake.getLinkedDim();
        // The preview is shown only when the partner stake is in the dimension the client is
        // viewing, because partnerPos is looked up in mc.level.
        if (linkedDim == null || !linkedDim.equals(mc.level.dimension())) return;

        BlockPos partnerPos = stake.getLinkedPos();
        BlockPos quarryPos = findAdjacentQuarry(mc.level, stakePos);
        // Either stake of the pair may be the one placed beside the quarry; the stake being looked
        // at is tried first.
        if (quarryPos == null) quarryPos = findAdjacentQuarry(mc.level, partnerPos);
        if (quarryPos == null) return;

        if (mc.level.getGameTime() % STAKE_PREVIEW_INTERVAL != 0) return;

        int minX = Math.min(stakePos.getX(), partnerPos.getX());
        int maxX = Math.max(stakePos.getX(), partnerPos.getX());
        int minZ = Math.min(stakePos.getZ(), partnerPos.getZ());
        int maxZ = Math.max(stakePos.getZ(), partnerPos.getZ());

        // The rectangle is drawn one block above the quarry's Y, not at stake height; the upper X
        // and Z get +1.0 to reach the outer face of the farther stake column, so stakes at x 3 and
        // x 10 span 3.0 to 11.0.
        double y = quarryPos.getY() + 1.0;
        QuarryAreaVisualizer.walkPerimeter(minX, maxX + 1.0, minZ, maxZ + 1.0, y, STAKE_PREVIEW_STEPS,
                (x, py, z) -> mc.level.addParticle(QuarryAreaVisualizer.LINK_PARTICLE, x, py, z, 0, 0, 0));
    }

    /**
     * Checks the six neighbours in Direction.values() order and returns the first one holding a
     * quarry block entity, or null if none does.
     */
    private static BlockPos findAdjacentQuarry(Level level, BlockPos pos) {
        for (Direction dir : Direction.values()) {
            BlockPos p = pos.relative(dir);
            if (level.getBlockEntity(p) instanceof QuarryBlockEntity) return p;
        }
        return null;
    }
}
