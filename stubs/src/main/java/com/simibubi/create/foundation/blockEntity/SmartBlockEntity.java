// Stand-in for Create's SmartBlockEntity: collects its behaviours, ticks them with a lazy tick, saves and syncs through write/read.
package com.simibubi.create.foundation.blockEntity;

import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;

public abstract class SmartBlockEntity extends BlockEntity {
	private static final int LAZY_TICK_RATE = 10;
	/**
	 * Behaviours are kept in a plain list, whereas Create keys them by behaviour type.
	 */
	private final List<BlockEntityBehaviour> behaviours = new ArrayList<>();
	private int lazyTickCounter = LAZY_TICK_RATE;

	public SmartBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		super(type, pos, state);
		addBehaviours(behaviours);
	}

	public abstract void addBehaviours(List<BlockEntityBehaviour> behaviours);

	public List<BlockEntityBehaviour> getAllBehaviours() { return behaviours; }

	/**
	 * The lazy rate is fixed at 10 and there is no one-time initialize on the first tick, unlike
	 * Create.
	 */
	public void tick() {
		if (--lazyTickCounter <= 0) {
			lazyTickCounter = LAZY_TICK_RATE;
			lazyTick();
		}
		behaviours.forEach(BlockEntityBehaviour::tick);
	}

	public void lazyTick() {}

	public void remove() {}

	@Override
	public void setRemoved() {
		super.setRemoved();
		remove();
	}

	protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
		behaviours.forEach(b -> b.write(tag, registries, clientPacket));
	}

	protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
		behaviours.forEach(b -> b.read(tag, registries, clientPacket));
	}

	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) { write(tag, registries, false); }

	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) { read(tag, registries, false); }

	@Override
	public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
		CompoundTag tag = new CompoundTag();
		write(tag, registries, true);
		return tag;
	}

	@Override
	public void handleUpdateTag(CompoundTag tag, HolderLookup.Provider registries) { read(tag, registries, true); }

	public void sendData() {
		if (level != null && !level.isClientSide) level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
	}

	public void notifyUpdate() {
		setChanged();
		sendData();
	}
}
