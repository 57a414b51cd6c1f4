// Stand-in for GeckoLib's AnimatableManager: holds the registrar of animation controllers.
package software.bernie.geckolib.animation;

public class AnimatableManager {
	public static final class ControllerRegistrar {
	}
}
