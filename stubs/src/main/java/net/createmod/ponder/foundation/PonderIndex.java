// Stand-in for Ponder's PonderIndex: the plugins, and the scenes an item opens.
package net.createmod.ponder.foundation;

import java.util.*;

import net.createmod.ponder.api.registration.*;
import net.createmod.ponder.api.scene.*;
import net.minecraft.resources.ResourceLocation;

public final class PonderIndex {
	private static final List<PonderPlugin> PLUGINS = new ArrayList<>();

	public static void addPlugin(PonderPlugin plugin) { PLUGINS.add(plugin); }

	public static List<PonderScene> openScenes(ResourceLocation component) {
		List<PonderScene> scenes = new ArrayList<>();
		for (PonderPlugin plugin : PLUGINS) {
			// Each call re-runs every plugin's registration and programs the matching storyboards
			// at once, whereas Ponder registers scenes a single time.
			plugin.registerScenes(components -> new MultiSceneBuilder() {
				@Override
				public MultiSceneBuilder addStoryBoard(String schematicPath, net.createmod.ponder.api.scene.PonderStoryBoard storyBoard) {
					if (List.of(components).contains(component)) {
						PonderScene scene = new PonderScene();
						storyBoard.program(new SceneBuilder(scene), new SceneBuildingUtil());
						scenes.add(scene);
					}
					return this;
				}
			});
		}
		return scenes;
	}
}
