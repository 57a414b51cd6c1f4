// Stand-in for Minecraft's SoundEvents: the sounds the code plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
	public static final SoundEvent AMETHYST_BLOCK_PLACE = new SoundEvent(ResourceLocation.withDefaultNamespace("block.amethyst_block.place"));
}
