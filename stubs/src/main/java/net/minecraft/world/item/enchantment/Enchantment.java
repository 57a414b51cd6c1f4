// Stand-in for Minecraft's Enchantment: an enchantment entry of the registry; its effects are applied by the blocks' drops.
package net.minecraft.world.item.enchantment;

public final class Enchantment {
}
