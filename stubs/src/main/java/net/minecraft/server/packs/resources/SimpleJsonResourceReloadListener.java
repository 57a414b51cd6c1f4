// Stand-in for Minecraft's SimpleJsonResourceReloadListener: parses data/<namespace>/<directory>/*.json and applies them.
package net.minecraft.server.packs.resources;

import com.google.gson.*;
import com.mojang.logging.LogUtils;

import java.util.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;

import org.slf4j.Logger;

public abstract class SimpleJsonResourceReloadListener implements PreparableReloadListener {
	private static final Logger LOGGER = LogUtils.getLogger();
	private final Gson gson;
	private final String directory;

	public SimpleJsonResourceReloadListener(Gson gson, String directory) {
		this.gson = gson;
		this.directory = directory;
	}

	protected abstract void apply(Map<ResourceLocation, JsonElement> object, ResourceManager resourceManager, ProfilerFiller profiler);

	/**
	 * Parses and applies at once on the calling thread, unlike Minecraft, which prepares
	 * off-thread; this profiler records nothing.
	 */
	@Override
	public void reload(ResourceManager manager) {
		Map<ResourceLocation, JsonElement> parsed = new HashMap<>();
		manager.list(directory, ".json").forEach((id, json) -> {
			try {
				parsed.put(id, gson.fromJson(json, JsonElement.class));
			} catch (JsonParseException e) {
				LOGGER.error("Couldn't parse data file {}", id, e);
			}
		});
		apply(parsed, manager, new ProfilerFiller() {});
	}
}
