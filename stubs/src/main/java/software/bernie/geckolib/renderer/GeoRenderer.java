// Stand-in for GeckoLib's GeoRenderer: drawing is not rebuilt; rendering loads the files the model names and fails when one is missing.
package software.bernie.geckolib.renderer;

import com.google.gson.JsonParser;

import java.io.*;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

/**
 * Rendering only opens the model, animation and texture files and parses the JSON ones; GeckoLib
 * bakes and draws the model.
 */
public interface GeoRenderer<T extends GeoAnimatable> {
	GeoModel<T> getGeoModel();

	default ResourceLocation getTextureLocation(T animatable) { return getGeoModel().getTextureResource(animatable); }

	default void defaultRender(T animatable, float partialTick) {
		GeoModel<T> model = getGeoModel();
		for (ResourceLocation id : List.of(model.getModelResource(animatable), model.getAnimationResource(animatable), getTextureLocation(animatable))) {
			try (InputStream in = GeoRenderer.class.getClassLoader().getResourceAsStream("assets/" + id.getNamespace() + "/" + id.getPath())) {
				if (in == null) throw new IllegalStateException("Missing GeckoLib resource " + id);
				if (id.getPath().endsWith(".json")) JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}
