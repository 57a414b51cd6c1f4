/*
 * Handler for the capability registration event that registers nothing, so the event passes
 * through unchanged.
 */
package it.ramp.create_quarry.registry;

import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

public final class ModCapabilities {
    private ModCapabilities() {}

    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // No capabilities are registered.
    }
}
