package it.ramp.create_quarry;

import com.simibubi.create.AllItems;

import it.ramp.create_quarry.content.quarry.QuarryBlockEntity;
import it.ramp.create_quarry.registry.ModItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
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
 * Boots the mod once on the stand-in host, as the client starts it, and builds the small worlds of the tests: stone
 * from Y -4 (the world's bottom) to -1, stakes at A (0,0,0) and B (3,0,3), the quarry north of A at Q (0,0,-1) facing
 * north, and a chest north of the quarry.
 */
public final class TestHost {
    public static final BlockPos A = new BlockPos(0, 0, 0), B = new BlockPos(3, 0, 3), Q = new BlockPos(0, 0, -1), CHEST = new BlockPos(0, 0, -2);

    static {
        ModLoader.start();
    }

    private TestHost() {}

    /** A new overworld joined by the client, with the config file holding the given key/value pairs. */
    public static ServerLevel world(Object... config) {
        Map<String, Object> file = new HashMap<>();
        for (int i = 0; i < config.length; i += 2) file.put((String) config[i], config[i + 1]);
        Config.SPEC.load(file);
        ServerLevel level = new ServerLevel(Level.OVERWORLD, -4);
        Minecraft.getInstance().joinWorld(level);
        fill(level, new BlockPos(-1, -4, -2), new BlockPos(4, -1, 4), Blocks.STONE);
        return level;
    }

    public static void fill(Level level, BlockPos from, BlockPos to, Block block) {
        for (int x = from.getX(); x <= to.getX(); x++)
            for (int y = from.getY(); y <= to.getY(); y++)
                for (int z = from.getZ(); z <= to.getZ(); z++) level.setBlock(new BlockPos(x, y, z), block.defaultBlockState(), Block.UPDATE_ALL);
    }

    /** The client player right-clicks a face of the block holding the stack, as the game posts it. */
    public static InteractionResult rightClick(ItemStack held, BlockPos pos, Direction face) {
        Minecraft mc = Minecraft.getInstance();
        mc.player.setItemInHand(InteractionHand.MAIN_HAND, held);
        BlockHitResult hit = new BlockHitResult(new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5), face, pos, false);
        mc.hitResult = hit;
        return mc.gameMode.useItemOn(mc.player, InteractionHand.MAIN_HAND, hit);
    }

    public static void place(ItemStack item, BlockPos pos) { rightClick(item, pos.below(), Direction.UP); }

    /** Places both stakes and links them with two wrench clicks. */
    public static void linkedStakes() {
        place(new ItemStack(ModItems.QUARRY_STAKE.get()), A);
        place(new ItemStack(ModItems.QUARRY_STAKE.get()), B);
        rightClick(AllItems.WRENCH.asStack(), A, Direction.UP);
        rightClick(AllItems.WRENCH.asStack(), B, Direction.UP);
    }

    /** Linked stakes, the quarry placed from the given item (facing the player, so north) and a chest beside it. */
    public static QuarryBlockEntity quarry(ServerLevel level, ItemStack quarryItem) {
        linkedStakes();
        place(quarryItem, Q);
        level.setBlock(CHEST, Blocks.CHEST.defaultBlockState(), Block.UPDATE_ALL);
        return (QuarryBlockEntity) level.getBlockEntity(Q);
    }

    public static QuarryBlockEntity quarry(ServerLevel level) { return quarry(level, new ItemStack(ModItems.QUARRY.get())); }

    /** The stacks of the inventory at pos, as its item handler gives them. */
    public static List<ItemStack> items(Level level, BlockPos pos) {
        IItemHandler handler = level.getCapability(Capabilities.ItemHandler.BLOCK, pos, null);
        List<ItemStack> stacks = new ArrayList<>();
        for (int slot = 0; slot < handler.getSlots(); slot++) if (!handler.getStackInSlot(slot).isEmpty()) stacks.add(handler.getStackInSlot(slot));
        return stacks;
    }

    /** Server then client ticks, as the integrated server and the client run them. */
    public static void tick(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
            Minecraft.getInstance().tick();
        }
    }
}
