/*
 * Checks linking two Quarry Stakes with the wrench, and what a link shows and how it is lost. The
 * first wrench click messages the player and, after a tick, a pending-link outline appears in the
 * outliner. The second click links both stakes to each other. tooltip asserts that the stake
 * supplies goggle lines and returns the first one.
 */
package it.ramp.create_quarry.content.stake;

import static it.ramp.create_quarry.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.simibubi.create.AllItems;

import it.ramp.create_quarry.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.createmod.catnip.outliner.Outliner;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class StakeTest {
    private static String tooltip(QuarryStakeBlockEntity stake) {
        List<Component> lines = new ArrayList<>();
        assertTrue(stake.addToGoggleTooltip(lines, false));
        return lines.get(0).getString();
    }

    @Test
    void wrenchClicksLinkTwoStakes() {
        ServerLevel level = world();
        place(new ItemStack(ModItems.QUARRY_STAKE.get()), A);
        place(new ItemStack(ModItems.QUARRY_STAKE.get()), B);
        rightClick(AllItems.WRENCH.asStack(), A, Direction.UP);
        assertEquals("Select the second Quarry Stake", Minecraft.getInstance().player.lastMessage.getString());
        tick(level, 1);
        // The pending link is found by the outline's key only after one tick has run.
        assertTrue(Outliner.getInstance().getOutlines().containsKey("create_quarry_stake_link"));
        rightClick(AllItems.WRENCH.asStack(), B, Direction.UP);
        assertEquals("Quarry Stakes linked", Minecraft.getInstance().player.lastMessage.getString());
        // The link is stored on both ends, each pointing at the other, and each stake plays the
        // amethyst place sound.
        assertEquals(B, ((QuarryStakeBlockEntity) level.getBlockEntity(A)).getLinkedPos());
        assertEquals(A, ((QuarryStakeBlockEntity) level.getBlockEntity(B)).getLinkedPos());
        assertEquals(SoundEvents.AMETHYST_BLOCK_PLACE, level.sounds.get(A));
        assertEquals(SoundEvents.AMETHYST_BLOCK_PLACE, level.sounds.get(B));
    }

    @Test
    void tooltipShowsLinkAndBreakingAStakeFreesItsPartner() {
        ServerLevel level = world();
        linkedStakes();
        QuarryStakeBlockEntity b = (QuarryStakeBlockEntity) level.getBlockEntity(B);
        // Breaking A clears B's link without touching B's block entity directly. B can then be
        // relinked to a new stake C by clicking C first and B second.
        assertEquals("Linked to 0 0 0", tooltip(b));
        level.destroyBlock(A, true);
        assertEquals("Unlinked", tooltip(b));
        BlockPos c = new BlockPos(3, 0, 0);
        place(new ItemStack(ModItems.QUARRY_STAKE.get()), c);
        rightClick(AllItems.WRENCH.asStack(), c, Direction.UP);
        rightClick(AllItems.WRENCH.asStack(), B, Direction.UP);
        assertEquals(c, b.getLinkedPos());
    }
}
