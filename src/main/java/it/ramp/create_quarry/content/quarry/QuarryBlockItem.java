package it.ramp.create_quarry.content.quarry;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

/**
 * Custom {@link BlockItem} that marks the quarry item as enchantable.
 */
public class QuarryBlockItem extends BlockItem {

    public QuarryBlockItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    /** Marks every stack of this item as enchantable. */
    @Override
    public boolean isEnchantable(ItemStack stack) {
        // Returns true for every stack, whatever it already carries.
        return true;
    }

    /**
     * Returns the enchantability value used when enchantments are rolled for this item.
     */
    @Override
    public int getEnchantmentValue(ItemStack stack) {
        // A fixed value for every stack; higher values give better enchanting-table rolls.
        return 15;
    }
}
