/*
 * Declares the block entity types for the quarry and its stake in a deferred register, which must
 * be registered on the mod event bus for these holders to resolve.
 */
package it.ramp.create_quarry.registry;

import it.ramp.create_quarry.content.quarry.QuarryBlockEntity;
import it.ramp.create_quarry.content.stake.QuarryStakeBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "create_quarry");

    /**
     * The factory lambda calls QUARRY.get() only when a block entity is created, after
     * registration has filled the holder. The type accepts only the block from ModBlocks.QUARRY.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<QuarryBlockEntity>> QUARRY =
            BLOCK_ENTITY_TYPES.register(
                    "quarry",
                    () -> BlockEntityType.Builder.of(
                            (pos, state) -> new QuarryBlockEntity(ModBlockEntities.QUARRY.get(), pos, state),
                            ModBlocks.QUARRY.get()).build(null));

    /**
     * Same pattern as QUARRY, bound to the stake block and its own type holder.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<QuarryStakeBlockEntity>> QUARRY_STAKE =
            BLOCK_ENTITY_TYPES.register(
                    "quarry_stake",
                    () -> BlockEntityType.Builder.of(
                            (pos, state) -> new QuarryStakeBlockEntity(ModBlockEntities.QUARRY_STAKE.get(), pos, state),
                            ModBlocks.QUARRY_STAKE.get()).build(null));

    /**
     * Holds only static registrations and is never instantiated.
     */
    private ModBlockEntities() {}
}
