/*
 * Checks the order in which ReplacementBlockResolver picks the block put back after an ore is
 * mined. A datapack mapping comes first, then the ore's vanilla host stone, then a vote among the
 * six neighbours, then a fallback by dimension and height. The resolve helper passes the ore's
 * default state and null as the last argument, and each assertion reads the chosen Block.
 */
package it.ramp.create_quarry.content.quarry;

import static it.ramp.create_quarry.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class ReplacementBlockResolverTest {
    /**
     * P sits at y -2, where the fallback in the default world gives deepslate, as the last
     * assertion of the first test shows.
     */
    static final BlockPos P = new BlockPos(1, -2, 1);

    static Block resolve(ServerLevel level, BlockPos pos, Block ore) { return ReplacementBlockResolver.resolve(level, pos, ore.defaultBlockState(), null); }

    @Test
    void datapackThenVanillaHostThenMostCommonSafeNeighbourThenFallback() {
        ServerLevel level = world();
        // Emerald ore maps to andesite through the datapack, and deepslate iron ore falls back to
        // its host, deepslate. Dirt has neither, so the stone around P wins the neighbour vote;
        // the bare fallback at P would be deepslate instead.
        assertSame(Blocks.ANDESITE, resolve(level, P, BuiltInRegistries.BLOCK.get(ResourceLocation.parse("emerald_ore"))));
        assertSame(Blocks.DEEPSLATE, resolve(level, P, Blocks.DEEPSLATE_IRON_ORE));
        assertSame(Blocks.STONE, resolve(level, P, Blocks.DIRT));
        // Two andesite against two dirt: DOWN comes first in Direction order, so andesite wins. Air, an ore and a
        // chest get no vote.
        Block[] around = {Blocks.ANDESITE, Blocks.DIRT, Blocks.DIRT, Blocks.ANDESITE, Blocks.IRON_ORE, Blocks.CHEST};
        for (Direction side : Direction.values()) level.setBlock(P.relative(side), around[side.ordinal()].defaultBlockState(), Block.UPDATE_ALL);
        assertSame(Blocks.ANDESITE, resolve(level, P, Blocks.DIRT));
        // Clearing four sides leaves only the iron ore and the chest, neither of which votes, so
        // the fallback decides.
        for (Direction side : new Direction[]{Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH})
            level.setBlock(P.relative(side), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        assertSame(Blocks.DEEPSLATE, resolve(level, P, Blocks.DIRT));
    }

    @Test
    void fallbackFollowsTheDimensionWithDeepslateBelowTheThresholdInTheOverworldOnly() {
        // Only the config from this call matters, since each resolve gets its own ServerLevel for
        // the dimension under test. With the threshold at -1, y -2 is below it and gets deepslate,
        // while y -1 is not below it and gets stone. The Nether gives netherrack, the End gives
        // end stone, and an unknown dimension gives stone.
        world("deepslateHeightThreshold", -1);
        BlockPos low = new BlockPos(0, -2, 0), high = new BlockPos(0, -1, 0);
        assertSame(Blocks.DEEPSLATE, resolve(new ServerLevel(Level.OVERWORLD, -64), low, Blocks.DIRT));
        assertSame(Blocks.STONE, resolve(new ServerLevel(Level.OVERWORLD, -64), high, Blocks.DIRT));
        assertSame(Blocks.NETHERRACK, resolve(new ServerLevel(Level.NETHER, -64), low, Blocks.DIRT));
        assertSame(Blocks.END_STONE, resolve(new ServerLevel(Level.END, -64), low, Blocks.DIRT));
        ResourceKey<Level> other = ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse("quarrytest:void"));
        assertSame(Blocks.STONE, resolve(new ServerLevel(other, -64), low, Blocks.DIRT));
    }
}
