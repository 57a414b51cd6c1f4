// Stand-in for Create's KineticBlockEntity: a speed set by the host's kinetic network, its stress and an over-stressed flag.
package com.simibubi.create.content.kinetics.base;

import com.simibubi.create.api.equipment.goggles.IHaveGoggleInformation;
import com.simibubi.create.api.stress.BlockStressValues;
import com.simibubi.create.content.kinetics.KineticNetwork;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import java.util.*;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class KineticBlockEntity extends SmartBlockEntity implements IHaveGoggleInformation {
	/**
	 * Networks live in one static map keyed by id and shared by every level, whereas Create's
	 * propagator keeps a separate network map for each level.
	 */
	private static final Map<Long, KineticNetwork> NETWORKS = new HashMap<>();
	@Nullable
	public Long network;
	protected float speed;
	protected boolean overStressed;
	protected float lastStressApplied;

	public KineticBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

	@Override
	public void addBehaviours(List<BlockEntityBehaviour> behaviours) {}

	public float getSpeed() { return speed; }

	public void setSpeed(float speed) { this.speed = speed; }

	public boolean isOverStressed() { return overStressed; }

	/**
	 * Only the over-stressed flag is kept; Create also stores the capacity, stress and network
	 * size it is given here.
	 */
	public void updateFromNetwork(float maxStress, float currentStress, int networkSize) { overStressed = maxStress < currentStress; }

	public void setNetwork(@Nullable Long network) { this.network = network; }

	public boolean hasNetwork() { return network != null; }

	public KineticNetwork getOrCreateNetwork() { return NETWORKS.computeIfAbsent(network, id -> new KineticNetwork()); }

	public float calculateStressApplied() {
		float impact = (float) BlockStressValues.getImpact(getBlockState().getBlock());
		lastStressApplied = impact;
		return impact;
	}
}
