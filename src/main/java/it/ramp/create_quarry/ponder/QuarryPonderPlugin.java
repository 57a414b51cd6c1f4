/*
 * Registers the Ponder tutorial scenes for the mod: one storyboard, built by QuarryScenes.quarry,
 * is attached to both the quarry and the quarry stake components.
 */
package it.ramp.create_quarry.ponder;

import net.createmod.ponder.api.registration.PonderPlugin;
import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.minecraft.resources.ResourceLocation;

public class QuarryPonderPlugin implements PonderPlugin {

    @Override
    public String getModId() {
        return "create_quarry";
    }

    @Override
    public void registerScenes(PonderSceneRegistrationHelper<ResourceLocation> helper) {
        // Both ids use the namespace returned by getModId, so pondering either block opens this
        // scene.
        helper.forComponents(
                        ResourceLocation.fromNamespaceAndPath("create_quarry", "quarry"),
                        ResourceLocation.fromNamespaceAndPath("create_quarry", "quarry_stake"))
                .addStoryBoard("quarry", QuarryScenes::quarry);
    }
}
