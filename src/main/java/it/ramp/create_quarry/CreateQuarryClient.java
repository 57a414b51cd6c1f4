/*
 * Client-only entry point for the create_quarry mod: its constructor, run by the mod loader on the
 * client, registers the generic configuration screen and adds the quarry's Ponder plugin to the
 * Ponder index.
 */
package it.ramp.create_quarry;

import it.ramp.create_quarry.ponder.QuarryPonderPlugin;

import net.createmod.ponder.foundation.PonderIndex;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = "create_quarry", dist = Dist.CLIENT)
public class CreateQuarryClient {

    public CreateQuarryClient(ModContainer container) {
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
        PonderIndex.addPlugin(new QuarryPonderPlugin());
    }
}
