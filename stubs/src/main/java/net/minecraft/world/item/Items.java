// Stand-in for Minecraft's Items: an item for each vanilla block but the fluids, the ores' drops and the netherite pickaxe.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.*;

public final class Items {
	public static final Item AIR = register("air", new BlockItem(Blocks.AIR, new Item.Properties()));

	static {
		// Gives every block but the liquids an item, including blocks such as end_portal that have
		// none in Minecraft.
		for (Block block : BuiltInRegistries.BLOCK)
			if (block != Blocks.AIR && !(block instanceof LiquidBlock))
				register(BuiltInRegistries.BLOCK.getKey(block).getPath(), new BlockItem(block, new Item.Properties()));
		for (String id : List.of("raw_iron", "raw_copper", "raw_gold", "coal", "redstone", "lapis_lazuli", "diamond", "emerald", "gold_nugget", "quartz"))
			register(id, new Item(new Item.Properties()));
	}

	public static final Item NETHERITE_PICKAXE = register("netherite_pickaxe", new Item(new Item.Properties().stacksTo(1)));

	private static Item register(String id, Item item) {
		return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(id), item);
	}
}
