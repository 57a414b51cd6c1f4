/*
 * GeckoLib model for placed quarry stakes. Each getter ignores the block entity passed in and
 * returns the same fixed geometry, texture and animation, so every stake renders identically.
 */
package it.ramp.create_quarry.client;

import it.ramp.create_quarry.content.stake.QuarryStakeBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class QuarryStakeGeoModel extends GeoModel<QuarryStakeBlockEntity> {

    private static final ResourceLocation MODEL =
            ResourceLocation.fromNamespaceAndPath("create_quarry", "geo/quarry_stake.geo.json");

    /**
     * QuarryStakeItemGeoModel uses this same animation file, so the placed stake and the held item
     * share their animations.
     */
    private static final ResourceLocation ANIMATION =
            ResourceLocation.fromNamespaceAndPath("create_quarry", "animations/quarry_stake.animation.json");

    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("create_quarry", "textures/block/quarry_stake.png");

    @Override
    public ResourceLocation getModelResource(QuarryStakeBlockEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(QuarryStakeBlockEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(QuarryStakeBlockEntity animatable) {
        return ANIMATION;
    }
}
