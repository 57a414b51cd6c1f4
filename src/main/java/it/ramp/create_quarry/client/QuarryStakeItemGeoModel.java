/*
 * GeckoLib model for the quarry stake as an item, used by the custom item renderer registered in
 * QuarryClientRenderers.
 */
package it.ramp.create_quarry.client;

import it.ramp.create_quarry.content.stake.QuarryStakeItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class QuarryStakeItemGeoModel extends GeoModel<QuarryStakeItem> {

    /**
     * The item has its own geometry file, while its texture and animation are the same ones
     * QuarryStakeGeoModel uses for the placed stake.
     */
    private static final ResourceLocation MODEL =
            ResourceLocation.fromNamespaceAndPath("create_quarry", "geo/quarry_stake_item.geo.json");

    private static final ResourceLocation ANIMATION =
            ResourceLocation.fromNamespaceAndPath("create_quarry", "animations/quarry_stake.animation.json");

    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("create_quarry", "textures/block/quarry_stake.png");

    @Override
    public ResourceLocation getModelResource(QuarryStakeItem animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(QuarryStakeItem animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(QuarryStakeItem animatable) {
        return ANIMATION;
    }
}
