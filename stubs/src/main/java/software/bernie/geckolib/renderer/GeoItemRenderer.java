// Stand-in for GeckoLib's GeoItemRenderer: renders a GeckoLib item.
package software.bernie.geckolib.renderer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.*;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

/**
 * The item's model files are checked with a partial tick of 0; nothing is drawn.
 */
public class GeoItemRenderer<T extends Item & GeoAnimatable> extends BlockEntityWithoutLevelRenderer implements GeoRenderer<T> {
	protected final GeoModel<T> model;

	public GeoItemRenderer(GeoModel<T> model) { this.model = model; }

	@Override
	public GeoModel<T> getGeoModel() { return model; }

	@Override
	@SuppressWarnings("unchecked")
	public void renderByItem(ItemStack stack) { defaultRender((T) stack.getItem(), 0); }
}
