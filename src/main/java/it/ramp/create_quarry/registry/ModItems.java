/*
 * Registers the block items that place the quarry and the stake, each linked to its block from
 * ModBlocks.
 */
package it.ramp.create_quarry.registry;

import it.ramp.create_quarry.content.quarry.QuarryBlockItem;
import it.ramp.create_quarry.content.stake.QuarryStakeItem;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("create_quarry");

    /**
     * Blocks are registered before items, so ModBlocks.QUARRY.get() resolves inside this supplier.
     * Both items use default properties.
     */
    public static final DeferredItem<QuarryBlockItem> QUARRY = ITEMS.register(
            "quarry", () -> new QuarryBlockItem(ModBlocks.QUARRY.get(), new Item.Properties()));

    public static final DeferredItem<QuarryStakeItem> QUARRY_STAKE = ITEMS.register(
            "quarry_stake", () -> new QuarryStakeItem(ModBlocks.QUARRY_STAKE.get(), new Item.Properties()));

    private ModItems() {}
}
