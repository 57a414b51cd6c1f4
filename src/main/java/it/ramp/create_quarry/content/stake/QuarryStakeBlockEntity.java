/*
 * Keeps an optional link from this stake to another stake, as a block position plus dimension key.
 * It saves the link to NBT, sends it to clients and reports it in the goggle tooltip. link and
 * unlink change both fields together and then call setChanged and sendData. write emits the link
 * keys only when linked, and read treats the presence of LinkedDim as the sign of a link. A
 * GeckoLib animation cache is exposed with no controllers registered.
 */
package it.ramp.create_quarry.content.stake;

import com.simibubi.create.api.equipment.goggles.IHaveGoggleInformation;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Holds an optional link to another {@code QuarryStakeBlockEntity} in the same dimension.
 */
public class QuarryStakeBlockEntity extends SmartBlockEntity implements IHaveGoggleInformation, GeoBlockEntity {

    /**
     * Set and cleared together with linkedDim: isLinked tests only this field, and write
     * dereferences linkedDim whenever this one is non-null.
     */
    @Nullable
    private BlockPos linkedPos;
    @Nullable
    private ResourceKey<Level> linkedDim;

    /**
     * Created per block entity so GeckoLib keeps separate animation state for each placed stake.
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    public QuarryStakeBlockEntity(final BlockEntityType<?> type, final BlockPos pos, final BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void addBehaviours(final List<BlockEntityBehaviour> behaviours) {
    }

    @Override
    public void registerControllers(final AnimatableManager.ControllerRegistrar controllers) {
        // No animation controllers.
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    public boolean isLinked() {
        return this.linkedPos != null;
    }

    @Nullable
    public BlockPos getLinkedPos() {
        return this.linkedPos;
    }

    @Nullable
    public ResourceKey<Level> getLinkedDim() {
        return this.linkedDim;
    }

    public void link(final BlockPos otherPos) {
        this.linkedPos = otherPos;
        // Needs level to be set, so link only works once the block entity is in a world; the key
        // stored is this stake's own dimension, not one taken from otherPos.
        this.linkedDim = this.level.dimension();
        // setChanged marks the chunk for saving; sendData then pushes the new tag to clients so
        // their tooltips update.
        this.setChanged();
        this.sendData();
    }

    /**
     * Clears both fields so a later write emits no link keys and read restores the unlinked state.
     */
    public void unlink() {
        this.linkedPos = null;
        this.linkedDim = null;
        this.setChanged();
        this.sendData();
    }

    @Override
    public boolean addToGoggleTooltip(final List<Component> tooltip, final boolean isPlayerSneaking) {
        if (this.isLinked()) {
            tooltip.add(Component.translatable(
                "create_quarry.quarry_stake.linked_to",
                this.linkedPos.getX(),
                this.linkedPos.getY(),
                this.linkedPos.getZ()));
        } else {
            tooltip.add(Component.translatable("create_quarry.quarry_stake.unlinked"));
        }
        // Returns true in both branches, since a line is always added.
        return true;
    }

    @Override
    protected void write(final CompoundTag tag, final HolderLookup.Provider registries, final boolean clientPacket) {
        // When unlinked no keys are written, which lets read take the else branch and clear any
        // stale link on the client.
        if (this.linkedPos != null) {
            tag.putInt("LinkedX", this.linkedPos.getX());
            tag.putInt("LinkedY", this.linkedPos.getY());
            tag.putInt("LinkedZ", this.linkedPos.getZ());
            tag.putString("LinkedDim", this.linkedDim.location().toString());
        }
        super.write(tag, registries, clientPacket);
    }

    @Override
    protected void read(final CompoundTag tag, final HolderLookup.Provider registries, final boolean clientPacket) {
        // Keys off LinkedDim alone; if the coordinates were absent, getInt would give 0, so a tag
        // with only LinkedDim reads as a link to 0, 0, 0.
        if (tag.contains("LinkedDim")) {
            this.linkedPos = new BlockPos(tag.getInt("LinkedX"), tag.getInt("LinkedY"), tag.getInt("LinkedZ"));
            this.linkedDim = ResourceKey.create(
                Registries.DIMENSION,
                ResourceLocation.parse(tag.getString("LinkedDim")));
        } else {
            this.linkedPos = null;
            this.linkedDim = null;
        }
        // Link fields are restored before super.read, so any behaviour code run by the parent
        // already sees the link.
        super.read(tag, registries, clientPacket);
    }
}
