// Stand-in for Create's ScrollOptionBehaviour: an index into an enum's options on a face; setting it calls the callback.
package com.simibubi.create.foundation.blockEntity.behaviour.scrollValue;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.*;

import java.util.function.Consumer;

import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;

public class ScrollOptionBehaviour<E extends Enum<E> & INamedIconOptions> extends BlockEntityBehaviour implements ValueSettingsBehaviour {
	public int value;
	private final E[] options;
	private final CenteredSideValueBoxTransform slot;
	private Consumer<Integer> callback = v -> {};

	/**
	 * The label is ignored here, whereas Create shows it on the value panel.
	 */
	public ScrollOptionBehaviour(Class<E> enum_, Component label, SmartBlockEntity be, CenteredSideValueBoxTransform slot) {
		super(be);
		this.options = enum_.getEnumConstants();
		this.slot = slot;
	}

	public ScrollOptionBehaviour<E> withCallback(Consumer<Integer> callback) {
		this.callback = callback;
		return this;
	}

	public E get() { return options[value]; }

	public void setValue(int value) {
		if (value == this.value) return;
		this.value = value;
		callback.accept(value);
		blockEntity.setChanged();
		blockEntity.sendData();
	}

	@Override
	public CenteredSideValueBoxTransform getSlotPositioning() { return slot; }

	@Override
	public void onShortInteract(Player player, InteractionHand hand, Direction side, BlockHitResult hitResult) {
		setValue((value + 1) % options.length);
	}

	@Override
	public void write(CompoundTag nbt, HolderLookup.Provider registries, boolean clientPacket) { nbt.putInt("ScrollValue", value); }

	@Override
	public void read(CompoundTag nbt, HolderLookup.Provider registries, boolean clientPacket) { value = nbt.getInt("ScrollValue"); }
}
