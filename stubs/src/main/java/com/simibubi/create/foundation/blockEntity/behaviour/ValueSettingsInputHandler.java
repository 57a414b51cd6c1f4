// Stand-in for Create's ValueSettingsInputHandler: a right-click on a behaviour's slot face reaches that behaviour, on the server.
package com.simibubi.create.foundation.blockEntity.behaviour;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;

import net.minecraft.world.InteractionResult;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public final class ValueSettingsInputHandler {
	public static void onBlockActivated(PlayerInteractEvent.RightClickBlock event) {
		// The input reaches the first behaviour with an active face, on the server only. Create
		// also checks for sneaking and build permission and tests the hit against the slot box.
		if (event.getLevel().isClientSide() || !(event.getLevel().getBlockEntity(event.getPos()) instanceof SmartBlockEntity be)) return;
		for (BlockEntityBehaviour behaviour : be.getAllBehaviours()) {
			if (behaviour instanceof ValueSettingsBehaviour slot && slot.getSlotPositioning().isSideActive(be.getBlockState(), event.getFace())) {
				slot.onShortInteract(event.getEntity(), event.getHand(), event.getFace(), event.getHitVec());
				event.setCanceled(true);
				event.setCancellationResult(InteractionResult.SUCCESS);
				return;
			}
		}
	}
}
