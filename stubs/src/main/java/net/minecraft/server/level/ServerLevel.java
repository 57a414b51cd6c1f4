// Stand-in for Minecraft's ServerLevel: the server's world, whose block changes and block entity data reach the client's copy.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
	private final ServerChunkCache chunkSource = new ServerChunkCache();
	private Level client;

	public ServerLevel(ResourceKey<Level> dimension, int minBuildHeight) { super(dimension, minBuildHeight, false); }

	public Level connectClient() {
		client = new Level(dimension(), getMinBuildHeight(), true);
		states.forEach((pos, state) -> {
			client.setBlock(pos, state, 3);
			sendBlockUpdated(pos, state, state, 3);
		});
		return client;
	}

	public ServerChunkCache getChunkSource() { return chunkSource; }

	public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count,
														double xDist, double yDist, double zDist, double speed) {
		particles.add(type);
		// The game returns how many players received the particles, not the count.
		return count;
	}

	@Override
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		boolean changed = super.setBlock(pos, state, flags);
		if (client != null) {
			client.setBlock(pos, state, flags);
			sendBlockUpdated(pos, state, state, flags);
		}
		return changed;
	}

	@Override
	public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
		BlockEntity be = getBlockEntity(pos);
		BlockEntity copy = client == null ? null : client.getBlockEntity(pos);
		// The game syncs this through getUpdatePacket and onDataPacket, which this stub bypasses.
		if (be != null && copy != null) copy.handleUpdateTag(be.getUpdateTag(registryAccess()), registryAccess());
	}
}
