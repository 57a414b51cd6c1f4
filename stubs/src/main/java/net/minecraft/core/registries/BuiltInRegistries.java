// Stand-in for Minecraft's BuiltInRegistries, with the enchantment registry that the game loads from data.
package net.minecraft.core.registries;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BuiltInRegistries {
	public static final Map<ResourceKey<?>, Registry<?>> ALL = new LinkedHashMap<>();
	public static final Registry<Block> BLOCK = add(Registries.BLOCK, "air");
	public static final Registry<Item> ITEM = add(Registries.ITEM, "air");
	public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = add(Registries.BLOCK_ENTITY_TYPE, null);
	public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = add(Registries.CREATIVE_MODE_TAB, null);
	public static final Registry<Enchantment> ENCHANTMENT = add(Registries.ENCHANTMENT, null);

	/**
	 * Also serves enchantments, which the game keeps in a data-loaded registry reached through the
	 * server's registry access, not here.
	 */
	public static final HolderLookup.Provider ACCESS = new HolderLookup.Provider() {
		@Override
		@SuppressWarnings("unchecked")
		public <T> HolderLookup.RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
			Registry<?> registry = ALL.get(key);
			if (registry == null) throw new IllegalStateException("Missing registry " + key);
			return (HolderLookup.RegistryLookup<T>) registry;
		}
	};

	private static <T> Registry<T> add(ResourceKey<Registry<T>> key, String defaultId) {
		Registry<T> registry = new Registry<>(key, defaultId == null ? null : ResourceLocation.withDefaultNamespace(defaultId));
		ALL.put(key, registry);
		return registry;
	}
}
