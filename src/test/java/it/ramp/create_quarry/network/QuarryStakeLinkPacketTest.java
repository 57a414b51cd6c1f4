/*
 * Passes QuarryStakeLinkPacket straight to its handler with the client's server player as sender,
 * and checks which requests leave the first stake linked. stakes places stakes at A, B, C and D in
 * a world built with the given config. link reports only whether the first position now holds a
 * linked stake, not what it is linked to, so each refusal must be checked while A is still
 * unlinked.
 */
package it.ramp.create_quarry.network;

import static it.ramp.create_quarry.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

import it.ramp.create_quarry.content.stake.QuarryStakeBlockEntity;
import it.ramp.create_quarry.registry.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;

import org.junit.jupiter.api.Test;

class QuarryStakeLinkPacketTest {
    static final BlockPos C = new BlockPos(3, 0, 0), D = new BlockPos(0, 0, -1);

    static ServerLevel stakes(Object... config) {
        ServerLevel level = world(config);
        for (BlockPos pos : new BlockPos[]{A, B, C, D}) place(new ItemStack(ModItems.QUARRY_STAKE.get()), pos);
        return level;
    }

    static boolean link(ServerLevel level, BlockPos a, BlockPos b) {
        QuarryStakeLinkPacket.handle(new QuarryStakeLinkPacket(a, b), () -> Minecraft.getInstance().serverPlayer);
        return level.getBlockEntity(a) instanceof QuarryStakeBlockEntity stake && stake.isLinked();
    }

    @Test
    void refusesTheSameStakeAFarOneANonStakeAnUnloadedOneALinkedOneAndAPlayerWhoMayNotBuild() {
        // With maximumDiameter at 4, these are refused in turn: A with itself, A with B, A with
        // the non-stake block below it, A with D once D's chunk is unloaded, and A with C while
        // the player may not build. Once A links to C, B with C is refused because C is already
        // linked.
        ServerLevel level = stakes("maximumDiameter", 4);
        assertFalse(link(level, A, A));
        assertFalse(link(level, A, B));
        assertFalse(link(level, A, A.below()));
        level.unload(new ChunkPos(D));
        assertFalse(link(level, A, D));
        Minecraft.getInstance().serverPlayer.getAbilities().mayBuild = false;
        assertFalse(link(level, A, C));
        Minecraft.getInstance().serverPlayer.getAbilities().mayBuild = true;
        assertTrue(link(level, A, C));
        assertFalse(link(level, B, C));
    }
}
