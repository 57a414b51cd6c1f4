/*
 * Block item for the quarry stake that also carries a GeckoLib animation cache, so the held or
 * dropped item can be rendered through GeckoLib.
 */
package it.ramp.create_quarry.content.stake;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class QuarryStakeItem extends BlockItem implements GeoItem {

    /**
     * One cache per item instance, created when the item is constructed and returned from
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public QuarryStakeItem(final Block block, final Item.Properties properties) {
        super(block, properties);
    }

    /**
     * No controllers are registered, so the model renders without animations.
     */
    @Override
    public void registerControllers(final AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

}
