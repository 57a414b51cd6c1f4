// Stand-in for Minecraft's Level (and the client's level): block states, block entities and entities by position, in one dimension.
package net.minecraft.world.level;

import java.util.*;

import javax.annotation.Nullable;

import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.BlockCapability;

public class Level implements LevelReader {
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
	public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_nether"));
	public static final ResourceKey<Level> END = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_end"));

	public final boolean isClientSide;
	private final ResourceKey<Level> dimension;
	private final int minBuildHeight;
	protected final Map<BlockPos, BlockState> states = new LinkedHashMap<>();
	private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
	private final Set<ChunkPos> loadedChunks = new HashSet<>();
	private long gameTime;
	public final List<Entity> entities = new ArrayList<>();
	public final List<ParticleOptions> particles = new ArrayList<>();
	public final Map<BlockPos, SoundEvent> sounds = new HashMap<>();

	public Level(ResourceKey<Level> dimension, int minBuildHeight, boolean clientSide) {
		this.dimension = dimension;
		this.minBuildHeight = minBuildHeight;
		this.isClientSide = clientSide;
	}

	public boolean isClientSide() { return isClientSide; }

	public ResourceKey<Level> dimension() { return dimension; }

	public int getMinBuildHeight() { return minBuildHeight; }

	public long getGameTime() { return gameTime; }

	public HolderLookup.Provider registryAccess() { return BuiltInRegistries.ACCESS; }

	public BlockState getBlockState(BlockPos pos) { return states.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

	public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }

	@Nullable
	public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

	public boolean isLoaded(BlockPos pos) { return loadedChunks.contains(new ChunkPos(pos)); }

	public void unload(ChunkPos chunk) { loadedChunks.remove(chunk); }

	/**
	 * Ignores the flags, sends no neighbor updates, marks the chunk loaded and always returns
	 * true, where Minecraft returns false for an unchanged state or a position outside the build
	 * height.
	 */
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		BlockState old = getBlockState(pos);
		loadedChunks.add(new ChunkPos(pos));
		states.put(pos, state);
		old.onRemove(this, pos, state, false);
		BlockEntity be = getBlockEntity(pos);
		if (be != null) {
			be.setBlockState(state);
		} else if (state.getBlock() instanceof EntityBlock entityBlock && (be = entityBlock.newBlockEntity(pos, state)) != null) {
			be.setLevel(this);
			blockEntities.put(pos, be);
		}
		return true;
	}

	public void removeBlockEntity(BlockPos pos) {
		BlockEntity be = blockEntities.remove(pos);
		if (be != null) be.setRemoved();
	}

	public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
		BlockState state = getBlockState(pos);
		if (state.isAir()) return false;
		if (dropBlock && this instanceof ServerLevel server)
			for (ItemStack drop : Block.getDrops(state, server, pos, getBlockEntity(pos), null, ItemStack.EMPTY))
				addFreshEntity(new ItemEntity(this, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, drop));
		return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
	}

	/**
	 * Sees only an adjacent redstone block, where Minecraft takes a signal from any power source.
	 */
	public boolean hasNeighborSignal(BlockPos pos) {
		for (Direction side : Direction.values())
			if (getBlockState(pos.relative(side)).is(Blocks.REDSTONE_BLOCK)) return true;
		return false;
	}

	@Nullable
	public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, @Nullable C context) {
		BlockEntity be = getBlockEntity(pos);
		return be == null ? null : capability.getCapability(be, context);
	}

	public boolean addFreshEntity(Entity entity) { return entities.add(entity); }

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
		return entities.stream().filter(type::isInstance).map(type::cast)
				.filter(e -> area.contains(e.getX(), e.getY(), e.getZ())).toList();
	}

	public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		particles.add(particle);
	}

	/**
	 * Keeps only the last sound for each position and plays nothing, unlike Minecraft.
	 */
	public void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		sounds.put(pos, sound);
	}

	public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public void tick() {
		gameTime++;
		for (BlockEntity be : List.copyOf(blockEntities.values())) {
			if (be.isRemoved() || !(be.getBlockState().getBlock() instanceof EntityBlock block)) continue;
			BlockEntityTicker ticker = block.getTicker(this, be.getBlockState(), be.getType());
			if (ticker != null) ticker.tick(this, be.getBlockPos(), be.getBlockState(), be);
		}
	}
}
