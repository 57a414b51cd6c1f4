/*
 * GeckoLib model for the quarry block entity. The geometry and animation are fixed files, while
 * the texture changes with the quarry's current state, so the machine looks active or asleep.
 */
package it.ramp.create_quarry.client;

import it.ramp.create_quarry.content.quarry.QuarryBlockEntity;
import it.ramp.create_quarry.content.quarry.QuarryState;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class QuarryGeoModel extends GeoModel<QuarryBlockEntity> {

    /**
     * All resources are resolved under the create_quarry namespace and shared by every quarry
     * instance.
     */
    private static final ResourceLocation MODEL =
            ResourceLocation.fromNamespaceAndPath("create_quarry", "geo/quarry.geo.json");

    private static final ResourceLocation ANIMATION =
            ResourceLocation.fromNamespaceAndPath("create_quarry", "animations/quarry.animation.json");

    private static final ResourceLocation TEXTURE_ACTIVE =
            ResourceLocation.fromNamespaceAndPath("create_quarry", "textures/block/quarry_active.png");

    private static final ResourceLocation TEXTURE_SLEEPING =
            ResourceLocation.fromNamespaceAndPath("create_quarry", "textures/block/quarry_sleeping.png");

    @Override
    public ResourceLocation getModelResource(QuarryBlockEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(QuarryBlockEntity animatable) {
        QuarryState state = animatable.getState();
        // Only SCANNING and EXTRACTING count as active; every other state, including a null state,
        // selects the sleeping texture.
        boolean active = state == QuarryState.SCANNING || state == QuarryState.EXTRACTING;
        return active ? TEXTURE_ACTIVE : TEXTURE_SLEEPING;
    }

    @Override
    public ResourceLocation getAnimationResource(QuarryBlockEntity animatable) {
        return ANIMATION;
    }
}
