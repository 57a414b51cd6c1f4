package it.ramp.create_quarry.content.quarry;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.TicketType;
import net.minecraft.world.level.ChunkPos;

/**
 * Manages chunk tickets for quarries.
 *
 * <p>Each quarry keeps a ticket on its own chunk and, once it has an area, on the chunk
 * where the scan cursor is located (moved only when the cursor changes chunk).
 *
 * <p>Lifecycle: static bookkeeping per BE in {@link #STATES}. {@link #releaseAll} is called from
 * {@link QuarryBlockEntity#remove()}.
 */
public final class QuarryChunkLoader {
    /**
     * Tickets are keyed by ChunkPos. Add and remove must pass the same type, position, level and
     * key to match.
     */
    public static final TicketType<ChunkPos> QUARRY_TICKET =
            TicketType.create("create_quarry:quarry_scan",
                    Comparator.comparingLong(ChunkPos::toLong));

    /**
     * Static map keyed by block entity. An entry is removed only by releaseAll().
     */
    private static final Map<QuarryBlockEntity, LoadState> STATES = new HashMap<>();

    /** Tickets held for one quarry. */
    private static final class LoadState {
        /** Whether the ticket on the BE's own chunk is held. */
        boolean ownChunkLoaded;

        /** Chunk of the scan cursor that currently holds a ticket. */
        ChunkPos scanChunk;
    }

    private QuarryChunkLoader() {}

    /**
     * Aligns QUARRY_TICKET with the quarry's own chunk and its scan cursor.
     * Called from {@link QuarryBlockEntity#tick()}.
     */
    public static void updateForTick(QuarryBlockEntity be) {
        if(!(be.getLevel()instanceof ServerLevel serverLevel)) return;
        // The own-chunk ticket is added once per entry. It is never moved even if the position
        // changes.
        LoadState state = STATES.computeIfAbsent(be, k -> new LoadState());
        if(!state.ownChunkLoaded){
            ChunkPos ownChunk = new ChunkPos(be.getBlockPos());
            serverLevel.getChunkSource().addRegionTicket(QUARRY_TICKET, ownChunk, 1, ownChunk);
            state.ownChunkLoaded = true;
        }

        // scan chunk
        ChunkPos wantedScanChunk = be.area == null ? null : new ChunkPos(be.currentX >> 4, be.currentZ >> 4);
        if (wantedScanChunk != null && !wantedScanChunk.equals(state.scanChunk)) {
            // The old ticket is dropped before the new one is added, so at most one scan chunk is
            // held per quarry.
            if (state.scanChunk != null) {
                serverLevel.getChunkSource().removeRegionTicket(
                        QUARRY_TICKET, state.scanChunk, 1, state.scanChunk);
            }
            serverLevel.getChunkSource().addRegionTicket(
                    QUARRY_TICKET, wantedScanChunk, 1, wantedScanChunk);
            state.scanChunk = wantedScanChunk;
        }
    }

    /** Releases all tickets held for this BE and removes it from STATES. */
    public static void releaseAll(QuarryBlockEntity be) {
        // The entry is removed first, so a second call finds nothing and returns.
        LoadState state = STATES.remove(be);
        if (state == null) return;
        if(!(be.getLevel()instanceof ServerLevel serverLevel)) return;

        if(state.ownChunkLoaded){
            ChunkPos ownChunk = new ChunkPos(be.getBlockPos());
            serverLevel.getChunkSource().removeRegionTicket(QUARRY_TICKET, ownChunk, 1, ownChunk);
        }
        if(state.scanChunk != null){
            serverLevel.getChunkSource().removeRegionTicket(QUARRY_TICKET,
                    state.scanChunk, 1, state.scanChunk);
        }
    }
}
