// Stand-in for Minecraft's MultiPlayerGameMode: a right-click on a block, posted on the client, then handled by the server.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class MultiPlayerGameMode {
	public InteractionResult useItemOn(LocalPlayer player, InteractionHand hand, BlockHitResult hit) {
		NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, hit.getBlockPos(), hit));
		// The game sends a packet here; this stub runs the server side in-process, copying the
		// client's held item.
		ServerPlayer server = Minecraft.getInstance().serverPlayer;
		server.setItemInHand(hand, player.getItemInHand(hand));
		PlayerInteractEvent.RightClickBlock event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(server, hand, hit.getBlockPos(), hit));
		if (event.isCanceled()) return event.getCancellationResult();
		return server.getItemInHand(hand).useOn(new UseOnContext(server, hand, hit));
	}
}
