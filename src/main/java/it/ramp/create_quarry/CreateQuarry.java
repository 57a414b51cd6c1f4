/*
 * Sets up the mod when the loader constructs it. It hands the block, item, block entity type and
 * creative tab registers to the mod event bus and registers the common config. It then subscribes
 * mod-bus listeners for payload registration, stress values on common setup and capabilities, plus
 * a game-bus listener for data reload.
 */
package it.ramp.create_quarry;

import it.ramp.create_quarry.data.ReplacementMappingReloadListener;
import it.ramp.create_quarry.network.ModNetworking;
import it.ramp.create_quarry.registry.ModBlockEntities;
import it.ramp.create_quarry.registry.ModBlocks;
import it.ramp.create_quarry.registry.ModCapabilities;
import it.ramp.create_quarry.registry.ModCreativeTabs;
import it.ramp.create_quarry.registry.ModItems;
import it.ramp.create_quarry.registry.ModStress;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;

/**
 * Common entry point: registers the content, the config, the payload, stress values, capabilities and the
 * replacement mapping reload listener.
 */
@Mod("create_quarry")
public class CreateQuarry {

    public CreateQuarry(IEventBus modEventBus, ModContainer modContainer) {
        // Blocks first: items and block entity types read them in their suppliers.
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITY_TYPES.register(modEventBus);
        ModCreativeTabs.CREATIVE_MODE_TABS.register(modEventBus);

        // StartTest checks that this exact Config.SPEC instance is the mod's COMMON config.
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        modEventBus.addListener(ModNetworking::onRegisterPayloads);
        modEventBus.addListener(ModStress::onCommonSetup);
        modEventBus.addListener(ModCapabilities::registerCapabilities);
        // AddReloadListenerEvent is a game event, so it is subscribed on NeoForge.EVENT_BUS rather
        // than on the mod bus.
        NeoForge.EVENT_BUS.addListener(CreateQuarry::onAddReloadListeners);
    }

    private static void onAddReloadListeners(AddReloadListenerEvent event) {
        // A new listener instance is added each time the event fires.
        event.addListener(new ReplacementMappingReloadListener());
    }
}
