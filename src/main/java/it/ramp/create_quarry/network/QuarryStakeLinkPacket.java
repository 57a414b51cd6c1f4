/*
 * Client-to-server request to pair two quarry stake blocks into a mining area. The handler runs on
 * the server thread through enqueueWork. It rejects the request unless the sender may build, the
 * two positions differ and are loaded, both hold unlinked stakes, and their horizontal distance is
 * within the configured maximum. It then links each stake to the other and plays a placing sound
 * at both.
 */
package it.ramp.create_quarry.network;

import it.ramp.create_quarry.Config;
import it.ramp.create_quarry.content.stake.QuarryStakeBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record QuarryStakeLinkPacket(BlockPos posA, BlockPos posB) implements CustomPacketPayload {
	public static final Type<QuarryStakeLinkPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("create_quarry", "stake_link"));
	public static final StreamCodec<RegistryFriendlyByteBuf, QuarryStakeLinkPacket> STREAM_CODEC = StreamCodec.composite(
			BlockPos.STREAM_CODEC, QuarryStakeLinkPacket::posA,
			BlockPos.STREAM_CODEC, QuarryStakeLinkPacket::posB,
			QuarryStakeLinkPacket::new
	);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}

	public static void handle(QuarryStakeLinkPacket packet, IPayloadContext context) {
		context.enqueueWork(() -> {
			// Requests with no server-side player or level are ignored.
			if (!(context.player() instanceof ServerPlayer player) || !(player.level() instanceof ServerLevel level)) return;
			if (!player.mayBuild()) return;
			BlockPos posA = packet.posA();
			BlockPos posB = packet.posB();
			if (posA.equals(posB)) return;
			if (!level.isLoaded(posA) || !level.isLoaded(posB)) return;
			BlockEntity blockEntityA = level.getBlockEntity(posA);
			if (!(blockEntityA instanceof QuarryStakeBlockEntity stakeA)) return;
			BlockEntity blockEntityB = level.getBlockEntity(posB);
			if (!(blockEntityB instanceof QuarryStakeBlockEntity stakeB)) return;
			// Refusing already-linked stakes keeps each stake paired with at most one partner.
			if (stakeA.isLinked() || stakeB.isLinked()) return;
			// Height is ignored; e.g. (0,64,0) and (3,70,4) give a diameter of 5.
			double dx = posA.getX() - posB.getX();
			double dz = posA.getZ() - posB.getZ();
			double diameter = Math.sqrt(dx * dx + dz * dz);
			if (diameter > Config.MAXIMUM_DIAMETER.get()) return;
			// Both stakes are linked, so each one records the other's position.
			stakeA.link(posB);
			stakeB.link(posA);
			level.playSound(null, posA, SoundEvents.AMETHYST_BLOCK_PLACE, SoundSource.BLOCKS, 1.0f, 1.0f);
			level.playSound(null, posB, SoundEvents.AMETHYST_BLOCK_PLACE, SoundSource.BLOCKS, 1.0f, 1.0f);
		});
	}
}
