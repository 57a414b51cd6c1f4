// Stand-in for Minecraft's RegistryFriendlyByteBuf: the bytes of a packet, written then read in order.
package net.minecraft.network;

import java.util.ArrayDeque;

public class RegistryFriendlyByteBuf {
	private final ArrayDeque<Long> longs = new ArrayDeque<>();

	public RegistryFriendlyByteBuf writeLong(long value) {
		longs.add(value);
		return this;
	}

	public long readLong() { return longs.remove(); }
}
