/*
 * Registers the quarry with Create's stress system. Its impact comes from config through a
 * supplier, and its capacity is zero.
 */
package it.ramp.create_quarry.registry;

import com.simibubi.create.api.stress.BlockStressValues;

import it.ramp.create_quarry.Config;

import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

public final class ModStress {
    private ModStress() {}

    public static void onCommonSetup(FMLCommonSetupEvent event) {
        // Setup events run in parallel, so these registry writes are queued onto the main thread.
        event.enqueueWork(() -> {
            BlockStressValues.IMPACTS.register(
                    ModBlocks.QUARRY.get(), () -> Config.BASE_STRESS_IMPACT.get());
            BlockStressValues.CAPACITIES.register(
                    ModBlocks.QUARRY.get(), () -> 0.0);
        });
    }
}
