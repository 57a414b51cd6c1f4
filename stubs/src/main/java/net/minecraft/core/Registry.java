// Stand-in for Minecraft's registries: values by id in registration order, with their tags.
package net.minecraft.core;

import com.google.gson.*;

import java.util.*;

import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;

public class Registry<T> implements HolderLookup.RegistryLookup<T>, Iterable<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final ResourceLocation defaultId;
	private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
	private final Map<T, ResourceLocation> ids = new HashMap<>();
	private final Map<ResourceKey<T>, Holder<T>> holders = new HashMap<>();
	private final Map<TagKey<T>, Set<T>> tags = new HashMap<>();

	public Registry(ResourceKey<? extends Registry<T>> key, ResourceLocation defaultId) {
		this.key = key;
		this.defaultId = defaultId;
	}

	public ResourceKey<? extends Registry<T>> key() { return key; }

	public <V extends T> V register(ResourceLocation id, V value) {
		if (byId.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate registration " + id + " in " + key);
		ids.put(value, id);
		return value;
	}

	/**
	 * An unregistered value gives null even with a default id; the game's defaulted registries
	 * return the default id.
	 */
	public ResourceLocation getKey(T value) { return ids.get(value); }

	public T get(ResourceLocation id) {
		T value = byId.get(id);
		return value == null && defaultId != null ? byId.get(defaultId) : value;
	}

	public Optional<T> getOptional(ResourceLocation id) { return Optional.ofNullable(byId.get(id)); }

	public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }

	@Override
	public Holder<T> getOrThrow(ResourceKey<T> valueKey) {
		T value = getOptional(valueKey.location()).orElseThrow(() -> new IllegalStateException("Missing element " + valueKey));
		return holders.computeIfAbsent(valueKey, k -> Holder.direct(value));
	}

	@Override
	public Iterator<T> iterator() { return byId.values().iterator(); }

	public boolean isIn(TagKey<T> tag, T value) { return tags.getOrDefault(tag, Set.of()).contains(value); }

	public void loadTags(Map<ResourceLocation, String> files) {
		tags.clear();
		files.forEach((id, json) -> {
			Set<T> members = tags.computeIfAbsent(TagKey.create(key, id), k -> new HashSet<>());
			// Only plain ids work: a "#" tag reference or an object entry throws, where the game
			// resolves both.
			for (JsonElement entry : JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("values"))
				getOptional(ResourceLocation.parse(entry.getAsString())).ifPresent(members::add);
		});
	}
}
