/*
 * Registers the mod's network payloads when NeoForge fires the payload registration event: one
 * client-to-server packet for stake linking, with its codec and handler.
 */
package it.ramp.create_quarry.network;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Central registrar for all serverbound/clientbound packet handlers.
 */
public final class ModNetworking {

    private ModNetworking() {}

    public static void onRegisterPayloads(final RegisterPayloadHandlersEvent event) {
        // "1" is the protocol version tagged on these payloads; sides that report different
        // versions do not match during network negotiation.
        final PayloadRegistrar registrar = event.registrar("1");

        registrar.playToServer(
            QuarryStakeLinkPacket.TYPE,
            QuarryStakeLinkPacket.STREAM_CODEC,
            QuarryStakeLinkPacket::handle);
    }
}
