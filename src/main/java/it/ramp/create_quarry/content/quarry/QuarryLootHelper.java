package it.ramp.create_quarry.content.quarry;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;

/**
 * Builds the "virtual tool" used to compute drops for an ore block:
 * a netherite pickaxe carrying Silk Touch or the quarry's Fortune level,
 * taken from {@link QuarryBlockEntity#silkTouch}/{@code #fortuneLevel}.
 */
public final class QuarryLootHelper {

	private QuarryLootHelper() {}

	public static ItemStack buildVirtualTool(QuarryBlockEntity be) {
		ItemStack tool = new ItemStack(Items.NETHERITE_PICKAXE);
		// Needs a non-null level. lookupOrThrow and getOrThrow throw if the registry or
		// enchantment is absent.
		HolderLookup.RegistryLookup<Enchantment> lookup =
			be.getLevel().registryAccess().lookupOrThrow(Registries.ENCHANTMENT);

		ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
		// Silk Touch wins over Fortune, so the tool never carries both. A fortuneLevel of zero or
		// below adds no enchantment.
		if (be.silkTouch) {
			enchantments.set(lookup.getOrThrow(Enchantments.SILK_TOUCH), 1);
		} else if (be.fortuneLevel > 0) {
			enchantments.set(lookup.getOrThrow(Enchantments.FORTUNE), be.fortuneLevel);
		}
		tool.set(DataComponents.ENCHANTMENTS, enchantments.toImmutable());
		return tool;
	}
}
