// Stand-in for Create's BlockEntityBehaviour: a part of a SmartBlockEntity, ticked, saved and synced with it.
package com.simibubi.create.foundation.blockEntity.behaviour;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;

public abstract class BlockEntityBehaviour {
	public final SmartBlockEntity blockEntity;

	public BlockEntityBehaviour(SmartBlockEntity be) { this.blockEntity = be; }

	public void tick() {}

	public void write(CompoundTag nbt, HolderLookup.Provider registries, boolean clientPacket) {}

	public void read(CompoundTag nbt, HolderLookup.Provider registries, boolean clientPacket) {}
}
