// Start example: boots the mod on the stand-in host, links two stakes with the wrench, runs a quarry over a small ore patch and prints what it mined.
package example;

import com.simibubi.create.AllItems;

import it.ramp.create_quarry.content.quarry.QuarryBlockEntity;
import it.ramp.create_quarry.content.quarry.QuarryState;
import it.ramp.create_quarry.registry.ModItems;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;

/**
 * Boots the mod, builds a small stone and ore patch, places and links two stakes, places a quarry
 * with a chest beside it, then ticks until the quarry completes and prints its goggle tooltip, the
 * chest contents and what now fills each ore position.
 */
public final class QuarryExample {
    private QuarryExample() {}

    public static void main(String[] args) {
        // Starting the loader runs the mod constructor, which fills the deferred registers, so the
        // ModItems holders read below resolve.
        ModLoader.start();
        // A stone patch from Y 60 (the world's bottom) to 63 with a few ores.
        ServerLevel level = new ServerLevel(Level.OVERWORLD, 60);
        // Stone covers x -1..4 and z -2..4 over four layers, 6 × 7 × 4 = 168 blocks. This leaves a
        // one-block margin around the stake square (0..3, 0..3) and puts solid ground under the
        // quarry and chest spots at z -1 and -2.
        for (int x = -1; x <= 4; x++)
            for (int z = -2; z <= 4; z++)
                for (int y = 60; y <= 63; y++) level.setBlock(new BlockPos(x, y, z), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        // LinkedHashMap keeps insertion order, so the final report lists the ores in the order
        // they were placed.
        Map<BlockPos, Block> ores = new LinkedHashMap<>();
        // Each ore lies inside x 1..3, z 0..3 between the stakes, one per layer from Y 63 down to
        // 60.
        ores.put(new BlockPos(1, 63, 1), Blocks.IRON_ORE);
        ores.put(new BlockPos(2, 62, 2), Blocks.COAL_ORE);
        ores.put(new BlockPos(3, 61, 0), Blocks.GOLD_ORE);
        ores.put(new BlockPos(1, 60, 3), Blocks.DIAMOND_ORE);
        ores.forEach((pos, ore) -> level.setBlock(pos, ore.defaultBlockState(), Block.UPDATE_ALL));

        Minecraft mc = Minecraft.getInstance();
        mc.joinWorld(level);
        // Stakes and quarry stand at Y 64, one above the stone top. The quarry at (0,64,-1) is
        // just north of stake A, outside the staked square.
        BlockPos stakeA = new BlockPos(0, 64, 0), stakeB = new BlockPos(3, 64, 3), quarryPos = new BlockPos(0, 64, -1);
        // rightClick targets the block below, so each item is placed on top of the stone at Y 63
        // and lands at Y 64.
        rightClick(mc, new ItemStack(ModItems.QUARRY_STAKE.get()), stakeA.below());
        rightClick(mc, new ItemStack(ModItems.QUARRY_STAKE.get()), stakeB.below());
        ItemStack wrench = AllItems.WRENCH.asStack();
        // The same wrench stack clicks A and then B. The player's last chat message after each
        // click shows how the link progressed.
        rightClick(mc, wrench, stakeA);
        System.out.println("Wrench on stake A: " + mc.player.lastMessage.getString());
        rightClick(mc, wrench, stakeB);
        System.out.println("Wrench on stake B: " + mc.player.lastMessage.getString());
        rightClick(mc, new ItemStack(ModItems.QUARRY.get()), quarryPos.below());
        // The chest goes at (0,64,-2), directly north of the quarry.
        BlockPos chestPos = quarryPos.north();
        level.setBlock(chestPos, Blocks.CHEST.defaultBlockState(), Block.UPDATE_ALL);

        QuarryBlockEntity quarry = (QuarryBlockEntity) level.getBlockEntity(quarryPos);
        // Sets the kinetic speed directly, so no shaft or motor drives the quarry here.
        quarry.setSpeed(64);
        int ticks = 0;
        // The 20,000-tick cap ends the loop even if the quarry never reaches COMPLETED. The server
        // level ticks before the client on each pass.
        while (quarry.getState() != QuarryState.COMPLETED && ticks < 20_000) {
            level.tick();
            mc.tick();
            ticks++;
        }
        System.out.println("Quarry finished after " + ticks + " ticks. Goggle tooltip:");
        List<Component> tooltip = new ArrayList<>();
        // false is passed as the sneaking flag of Create's goggle tooltip.
        quarry.addToGoggleTooltip(tooltip, false);
        tooltip.forEach(line -> System.out.println("  " + line.getString()));
        System.out.println("Chest holds:");
        // The chest's handler is read from its south side, the side facing the quarry at z -1.
        IItemHandler chest = level.getCapability(Capabilities.ItemHandler.BLOCK, chestPos, Direction.SOUTH);
        for (int slot = 0; slot < chest.getSlots(); slot++)
            if (!chest.getStackInSlot(slot).isEmpty()) System.out.println("  " + chest.getStackInSlot(slot));
        System.out.println("Where the ores were:");
        // Prints whatever block the quarry left at each former ore position.
        ores.keySet().forEach(pos -> System.out.println("  " + pos + ": " + level.getBlockState(pos).getBlock()));
    }

    /** The player aims at the top of a block and right-clicks it while holding the item. */
    private static void rightClick(Minecraft mc, ItemStack held, BlockPos target) {
        mc.player.setItemInHand(InteractionHand.MAIN_HAND, held);
        // The hit point is the centre of the target's top face (y + 1) with face UP, so a placed
        // item goes on top of the target.
        BlockHitResult hit = new BlockHitResult(new Vec3(target.getX() + 0.5, target.getY() + 1, target.getZ() + 0.5), Direction.UP, target, false);
        // mc.hitResult is set as well, so code that reads the client's target sees the same block
        // as the use call.
        mc.hitResult = hit;
        mc.gameMode.useItemOn(mc.player, InteractionHand.MAIN_HAND, hit);
    }
}
