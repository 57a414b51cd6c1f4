/*
 * Handles two-click wrench linking of quarry stakes on the client. A right-click on a stake with a
 * Create wrench is cancelled. The first click stores the stake's position and dimension in static
 * fields. A second click on a different stake in the same dimension sends both positions to the
 * server in a QuarryStakeLinkPacket. clientTick, called each tick from QuarryClientEvents,
 * outlines the stored stake and drops the selection if the player is gone or in another dimension.
 */
package it.ramp.create_quarry.client;

import com.simibubi.create.AllItems;

import it.ramp.create_quarry.network.QuarryStakeLinkPacket;
import it.ramp.create_quarry.registry.ModBlocks;

import net.createmod.catnip.outliner.Outliner;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(value = Dist.CLIENT)
public class QuarryStakeLinkHandler {

    /**
     * The pending first selection, where null means no stake is chosen; because the field is
     * static, a client holds at most one pending selection.
     */
    private static BlockPos firstPos = null;
    private static ResourceKey<Level> firstDim = null;

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        ItemStack itemStack = event.getItemStack();
        BlockPos pos = event.getPos();
        Level level = event.getLevel();
        Player player = event.getEntity();

        if (!AllItems.WRENCH.isIn(itemStack)) return;
        if (!level.getBlockState(pos).is(ModBlocks.QUARRY_STAKE.get())) return;
        // For players who may not build, the event is not cancelled and the click goes ahead
        // normally.
        if (!player.mayBuild()) return;

        // The event is cancelled on both logical sides before the client check, so the stake's
        // normal right-click action does not run; only the client records the selection.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.CONSUME);

        if (!level.isClientSide()) return;

        // Compares dimension keys by reference; a click in a dimension other than the stored one
        // starts a new selection instead of linking.
        if (firstPos == null || firstDim != level.dimension()) {
            firstPos = pos;
            firstDim = level.dimension();
            player.swing(event.getHand());
            player.displayClientMessage(Component.translatable("create_quarry.quarry_stake.select_second"), true);
        } else {
            // Clicking the same stake again clears the selection without a message; firstDim stays
            // set but is ignored while firstPos is null.
            if (pos.equals(firstPos)) {
                firstPos = null;
                return;
            }
            // The success message is shown right after the packet is sent, without waiting for any
            // reply.
            PacketDistributor.sendToServer(new QuarryStakeLinkPacket(firstPos, pos));
            player.swing(event.getHand());
            player.displayClientMessage(
                    Component.translatable("create_quarry.quarry_stake.linked").withStyle(ChatFormatting.GREEN),
                    true);
            firstPos = null;
            firstDim = null;
        }
    }

    public static void clientTick() {
        if (firstPos == null) return;

        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null || firstDim != player.level().dimension()) {
            firstPos = null;
            return;
        }

        // The one-block box is grown by 0.05 on every side, so the outline lies just outside the
        // stake's block faces.
        AABB box = new AABB(firstPos).inflate(0.05);
        Outliner.getInstance()
                .showAABB("create_quarry_stake_link", box)
                .colored(0xF4C542)
                .lineWidth(1f / 16);
    }
}
