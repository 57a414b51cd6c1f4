// Stand-in for Ponder's PonderSceneRegistrationHelper: ties storyboards to the items that open them.
package net.createmod.ponder.api.registration;

@FunctionalInterface
public interface PonderSceneRegistrationHelper<T> {
	@SuppressWarnings("unchecked")
	MultiSceneBuilder forComponents(T... components);
}
