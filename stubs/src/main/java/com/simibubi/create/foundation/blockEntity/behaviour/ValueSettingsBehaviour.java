// Stand-in for Create's ValueSettingsBehaviour: a behaviour with a slot on a block face that a click reaches.
package com.simibubi.create.foundation.blockEntity.behaviour;

import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;

public interface ValueSettingsBehaviour {
	CenteredSideValueBoxTransform getSlotPositioning();

	void onShortInteract(Player player, InteractionHand hand, Direction side, BlockHitResult hitResult);
}
