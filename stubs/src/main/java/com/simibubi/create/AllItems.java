// Stand-in for Create's AllItems: Create's items the code uses, registered under create:.
package com.simibubi.create;

import com.simibubi.create.content.equipment.wrench.WrenchItem;
import com.tterrag.registrate.util.entry.ItemEntry;

import net.minecraft.world.item.Item;

public final class AllItems {
	public static final ItemEntry<WrenchItem> WRENCH = new ItemEntry<>("wrench", new WrenchItem(new Item.Properties().stacksTo(1)));
}
