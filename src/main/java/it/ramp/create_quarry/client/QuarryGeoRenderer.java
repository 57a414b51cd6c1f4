/*
 * Draws the quarry's block entity through GeckoLib's block renderer, handing it a new
 * QuarryGeoModel that supplies the model it draws.
 */
package it.ramp.create_quarry.client;

import it.ramp.create_quarry.content.quarry.QuarryBlockEntity;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class QuarryGeoRenderer
        extends GeoBlockRenderer<QuarryBlockEntity> {

    public QuarryGeoRenderer(BlockEntityRendererProvider.Context context) {
        super(new QuarryGeoModel());
    }
}
