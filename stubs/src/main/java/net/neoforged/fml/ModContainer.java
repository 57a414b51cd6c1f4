// Stand-in for FML's ModContainer: one loaded mod, its configs and its extension points.
package net.neoforged.fml;

import java.util.*;

import net.neoforged.fml.config.*;

public class ModContainer {
	private final String modId;
	private final Map<ModConfig.Type, IConfigSpec> configs = new EnumMap<>(ModConfig.Type.class);
	private final Map<Class<?>, Object> extensionPoints = new HashMap<>();

	/**
	 * Built from a bare id here; NeoForge's abstract ModContainer is built from the mod's
	 * IModInfo.
	 */
	public ModContainer(String modId) { this.modId = modId; }

	public String getModId() { return modId; }

	public void registerConfig(ModConfig.Type type, IConfigSpec spec) { configs.put(type, spec); }

	public Map<ModConfig.Type, IConfigSpec> getConfigs() { return configs; }

	public <T extends IExtensionPoint> void registerExtensionPoint(Class<? extends T> point, T extension) {
		extensionPoints.put(point, extension);
	}

	public <T extends IExtensionPoint> Optional<T> getCustomExtension(Class<T> point) {
		return Optional.ofNullable(point.cast(extensionPoints.get(point)));
	}
}
