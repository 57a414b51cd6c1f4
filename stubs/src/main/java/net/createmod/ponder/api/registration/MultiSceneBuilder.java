// Stand-in for Ponder's MultiSceneBuilder: adds storyboards to components.
package net.createmod.ponder.api.registration;

import net.createmod.ponder.api.scene.PonderStoryBoard;

@FunctionalInterface
public interface MultiSceneBuilder {
	MultiSceneBuilder addStoryBoard(String schematicPath, PonderStoryBoard storyBoard);
}
