/*
 * Runs the client side of the mod through server and client ticks. It covers the wrench previews,
 * which are Create outliner boxes and particles, the GeckoLib quarry renderer with its state-based
 * texture, the stake's block and item renderers, and the ponder storyboard. Worlds come from
 * TestHost, so the quarry sits at Q with stakes linked at A and B.
 */
package it.ramp.create_quarry.client;

import static it.ramp.create_quarry.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.simibubi.create.AllItems;

import it.ramp.create_quarry.content.quarry.QuarryBlock;
import it.ramp.create_quarry.content.quarry.QuarryBlockEntity;
import it.ramp.create_quarry.content.stake.QuarryStakeBlockEntity;
import it.ramp.create_quarry.registry.ModBlockEntities;
import it.ramp.create_quarry.registry.ModItems;

import java.util.List;
import java.util.Map;

import net.createmod.catnip.outliner.Outliner;
import net.createmod.ponder.foundation.PonderIndex;
import net.createmod.ponder.foundation.PonderScene;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

class ClientJobsTest {
    /**
     * The outline map is read directly and keyed by slot names such as create_quarry_area. It is
     * shared by all tests in the class.
     */
    private static final Map<Object, Outliner.OutlineEntry> OUTLINES = Outliner.getInstance().getOutlines();

    @Test
    void wrenchPreviewsOutlineTheAreaRingTheStakesAndKeepThePendingSelection() {
        ServerLevel level = world();
        quarry(level);
        Minecraft mc = Minecraft.getInstance();
        mc.player.setItemInHand(InteractionHand.MAIN_HAND, AllItems.WRENCH.asStack());
        // Holding a wrench and aiming at the quarry; only the targeted block is set, and the hit
        // location stays at zero.
        mc.hitResult = new BlockHitResult(Vec3.ZERO, Direction.UP, Q, false);
        tick(level, 1);
        AABB box = OUTLINES.get("create_quarry_area").box;
        // The stakes at x and z 0 and 3 give a box from 0 to 4, since the box includes the far
        // block. Its height runs from the world bottom at -4 up to 1, one above the stake level.
        assertEquals(List.of(0.0, -4.0, 0.0, 4.0, 1.0, 4.0), List.of(box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ));
        mc.hitResult = new BlockHitResult(Vec3.ZERO, Direction.UP, A, false);
        // Aiming at stake A for five ticks must add exactly 32 particles.
        int particles = mc.level.particles.size();
        tick(level, 5);
        assertEquals(particles + 32, mc.level.particles.size());

        // A third, unlinked stake C starts a pending selection on the first wrench click, shown by
        // the stake_link outline. A second click on C clears it, and the third click starts it
        // again.
        BlockPos c = new BlockPos(3, 0, 0);
        place(new ItemStack(ModItems.QUARRY_STAKE.get()), c);
        rightClick(AllItems.WRENCH.asStack(), c, Direction.UP);
        tick(level, 3);
        assertTrue(OUTLINES.containsKey("create_quarry_stake_link"));
        rightClick(AllItems.WRENCH.asStack(), c, Direction.UP);
        tick(level, 1);
        assertFalse(OUTLINES.containsKey("create_quarry_stake_link"));
        rightClick(AllItems.WRENCH.asStack(), c, Direction.UP);
        tick(level, 1);
        // Joining a Nether level must drop the pending selection's outline.
        mc.joinWorld(new ServerLevel(Level.NETHER, 0));
        tick(level, 1);
        assertFalse(OUTLINES.containsKey("create_quarry_stake_link"));
    }

    @Test
    void renderersFindTheirFilesAndTheQuarryTextureFollowsItsState() {
        ServerLevel level = world("rpmSpeedMultiplier", 1.0);
        QuarryBlockEntity be = quarry(level);
        // The client level holds its own quarry instance, which is the one the renderer draws.
        QuarryBlockEntity client = (QuarryBlockEntity) Minecraft.getInstance().level.getBlockEntity(Q);
        GeoBlockRenderer<QuarryBlockEntity> renderer = (GeoBlockRenderer<QuarryBlockEntity>) BlockEntityRenderers.create(ModBlockEntities.QUARRY.get());
        // One tick syncs the server state to the client before the first render.
        tick(level, 1);
        renderer.render(client, 0);
        // With no speed the texture is the sleeping one. After setSpeed(16) and a synced tick it
        // switches to the active one.
        assertEquals("textures/block/quarry_sleeping.png", renderer.getTextureLocation(client).getPath());
        be.setSpeed(16);
        tick(level, 1);
        assertEquals("textures/block/quarry_active.png", renderer.getTextureLocation(client).getPath());
        // The stake's block entity renderer and item renderer pass if they draw without throwing.
        BlockEntityRenderers.create(ModBlockEntities.QUARRY_STAKE.get()).render((QuarryStakeBlockEntity) Minecraft.getInstance().level.getBlockEntity(A), 0);
        IClientItemExtensions.of(ModItems.QUARRY_STAKE.get()).getCustomRenderer().renderByItem(new ItemStack(ModItems.QUARRY_STAKE.get()));
    }

    @Test
    void quarryAndStakeOpenTheQuarryStoryboardWhichPlaysToItsEnd() {
        world();
        // Both item ids must open the same single scene.
        for (String item : List.of("quarry", "quarry_stake")) {
            List<PonderScene> scenes = PonderIndex.openScenes(ResourceLocation.fromNamespaceAndPath("create_quarry", item));
            assertEquals(1, scenes.size());
            PonderScene scene = scenes.get(0);
            // openScenes returns the scene already played to its end.
            assertTrue(scene.finished);
            assertEquals("Setting up the Quarry", scene.title);
            assertEquals(6, scene.texts.size());
            assertEquals(3, scene.keyFrames);
            // The storyboard's quarry at (7,1,1) faces south.
            assertEquals(Direction.SOUTH, scene.getWorld().getBlockState(new BlockPos(7, 1, 1)).getValue(QuarryBlock.FACING));
        }
    }
}
