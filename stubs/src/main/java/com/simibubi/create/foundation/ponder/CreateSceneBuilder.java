// Stand-in for Create's CreateSceneBuilder: Create's scene builder over a Ponder scene.
package com.simibubi.create.foundation.ponder;

import net.createmod.ponder.api.scene.SceneBuilder;

public class CreateSceneBuilder extends SceneBuilder {
	public CreateSceneBuilder(SceneBuilder baseSceneBuilder) { super(baseSceneBuilder.getScene()); }
}
