/*
 * Block-entity renderer that draws quarry stakes through GeckoLib; each renderer instance is built
 * with its own new QuarryStakeGeoModel.
 */
package it.ramp.create_quarry.client;

import it.ramp.create_quarry.content.stake.QuarryStakeBlockEntity;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class QuarryStakeGeoRenderer
        extends GeoBlockRenderer<QuarryStakeBlockEntity> {

    public QuarryStakeGeoRenderer(BlockEntityRendererProvider.Context context) {
        super(new QuarryStakeGeoModel());
    }
}
