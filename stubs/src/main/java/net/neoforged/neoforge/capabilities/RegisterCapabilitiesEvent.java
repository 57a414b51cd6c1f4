// Stand-in for NeoForge's RegisterCapabilitiesEvent: where capability providers are registered.
package net.neoforged.neoforge.capabilities;

import net.minecraft.world.level.block.entity.*;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterCapabilitiesEvent extends Event implements IModBusEvent {
	public <T, C, BE extends BlockEntity> void registerBlockEntity(BlockCapability<T, C> capability, BlockEntityType<BE> type,
																   ICapabilityProvider<? super BE, C, T> provider) {
		// Replaces any earlier provider for the type, while NeoForge tries each one.
		capability.register(type, provider);
	}
}
