// Stand-in for NeoForge's ConfigurationScreen: lists the mod's registered config values.
package net.neoforged.neoforge.client.gui;

import java.util.*;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ConfigurationScreen extends Screen {
	/**
	 * Entries are plain text lines, not NeoForge's editable option widgets.
	 */
	public final List<String> entries = new ArrayList<>();

	public ConfigurationScreen(ModContainer mod, Screen parent) {
		super(Component.literal(mod.getModId()));
		mod.getConfigs().forEach((type, spec) -> {
			for (ModConfigSpec.ConfigValue<?> value : ((ModConfigSpec) spec).getValues())
				entries.add(type + ": " + value.getPath() + " = " + value.get());
		});
	}
}
