// Stand-in for NeoForge's PacketDistributor: encodes a payload, decodes it on the integrated server and hands it to its handler.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Encodes and decodes the payload, then runs its handler at once on the calling thread, rather
 * than sending it over a connection.
 */
public final class PacketDistributor {
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
		ServerPlayer sender = Minecraft.getInstance().serverPlayer;
		PayloadRegistrar.Registration registration = PayloadRegistrar.TO_SERVER.get(payload.type().id());
		if (registration == null) throw new IllegalStateException("No serverbound handler for payload " + payload.type().id());
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
		registration.codec().encode(buf, payload);
		registration.handler().handle(registration.codec().decode(buf), () -> sender);
		for (CustomPacketPayload more : payloads) sendToServer(more);
	}
}
