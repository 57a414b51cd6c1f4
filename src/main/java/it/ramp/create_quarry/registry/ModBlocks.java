/*
 * Declares the quarry and stake blocks in a deferred register under the create_quarry namespace.
 * The holders resolve only after CreateQuarry registers BLOCKS on the mod bus.
 */
package it.ramp.create_quarry.registry;

import it.ramp.create_quarry.content.quarry.QuarryBlock;
import it.ramp.create_quarry.content.stake.QuarryStakeBlock;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(Registries.BLOCK, "create_quarry");

    /**
     * strength sets both hardness and blast resistance: 3.5 for the quarry, and 1.0 for the stake
     * so it breaks faster.
     */
    public static final DeferredHolder<Block, QuarryBlock> QUARRY = BLOCKS.register(
            "quarry", () -> new QuarryBlock(BlockBehaviour.Properties.of().strength(3.5f)));

    public static final DeferredHolder<Block, QuarryStakeBlock> QUARRY_STAKE = BLOCKS.register(
            "quarry_stake", () -> new QuarryStakeBlock(BlockBehaviour.Properties.of().strength(1.0f)));

    private ModBlocks() {}
}
