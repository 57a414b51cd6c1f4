// Stand-in for Minecraft's ServerChunkCache: keeps the chunk tickets so they can be read back.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.world.level.ChunkPos;

public class ServerChunkCache {
	public final List<ChunkPos> tickets = new ArrayList<>();

	public <T> void addRegionTicket(TicketType<T> type, ChunkPos pos, int distance, T value) { tickets.add(pos); }

	public <T> void removeRegionTicket(TicketType<T> type, ChunkPos pos, int distance, T value) { tickets.remove(pos); }
}
