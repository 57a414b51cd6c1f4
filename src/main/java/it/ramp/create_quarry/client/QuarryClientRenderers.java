/*
 * Registers GeckoLib-based rendering on the mod event bus, client side only. The quarry and
 * quarry-stake block entities each get a geo block renderer. The stake item gets a custom item
 * renderer, supplied through NeoForge's client item extensions.
 */
package it.ramp.create_quarry.client;

import it.ramp.create_quarry.content.stake.QuarryStakeItem;
import it.ramp.create_quarry.registry.ModBlockEntities;
import it.ramp.create_quarry.registry.ModItems;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;

import software.bernie.geckolib.renderer.GeoItemRenderer;

@EventBusSubscriber(value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class QuarryClientRenderers {

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The constructor references receive the renderer provider context whenever the game
        // builds block-entity renderers.
        event.registerBlockEntityRenderer(
                ModBlockEntities.QUARRY.get(), QuarryGeoRenderer::new);
        event.registerBlockEntityRenderer(
                ModBlockEntities.QUARRY_STAKE.get(), QuarryStakeGeoRenderer::new);
    }

    @SubscribeEvent
    public static void onRegisterClientExtensions(
            RegisterClientExtensionsEvent event) {
        event.registerItem(
                new IClientItemExtensions() {
                    // Built once, when this extension object is created, and returned by every
                    // getCustomRenderer call, so all quarry stake item stacks share one renderer
                    // instance.
                    private final GeoItemRenderer<QuarryStakeItem> renderer =
                            new GeoItemRenderer<>(new QuarryStakeItemGeoModel());

                    @Override
                    public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                        return renderer;
                    }
                },
                ModItems.QUARRY_STAKE.get());
    }
}
