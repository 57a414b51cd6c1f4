// Stand-in for Minecraft's Bootstrap: fills the vanilla registries before any mod code runs.
package net.minecraft.server;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class Bootstrap {
	private static boolean done;

	public static synchronized void bootStrap() {
		if (done) return;
		done = true;
		BlockEntityType.CHEST.getClass();
		Items.AIR.getClass();
		// The game loads enchantments from data; here three fixed ones are registered.
		for (ResourceKey<Enchantment> key : List.of(Enchantments.EFFICIENCY, Enchantments.FORTUNE, Enchantments.SILK_TOUCH))
			BuiltInRegistries.ENCHANTMENT.register(key.location(), new Enchantment());
	}
}
