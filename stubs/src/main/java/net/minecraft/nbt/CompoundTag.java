// Stand-in for Minecraft's CompoundTag: named values of a saved or synced object.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
	private final Map<String, Object> values = new HashMap<>();

	public boolean contains(String key) { return values.containsKey(key); }

	/**
	 * A value of another type gives the fallback here; the game converts between numeric tags, so
	 * putLong then getInt differs.
	 */
	private <T> T get(String key, Class<T> type, T fallback) {
		Object value = values.get(key);
		return type.isInstance(value) ? type.cast(value) : fallback;
	}

	public void putInt(String key, int value) { values.put(key, value); }

	public int getInt(String key) { return get(key, Integer.class, 0); }

	public void putLong(String key, long value) { values.put(key, value); }

	public long getLong(String key) { return get(key, Long.class, 0L); }

	public void putFloat(String key, float value) { values.put(key, value); }

	public float getFloat(String key) { return get(key, Float.class, 0f); }

	public void putBoolean(String key, boolean value) { values.put(key, value); }

	public boolean getBoolean(String key) { return get(key, Boolean.class, false); }

	public void putString(String key, String value) { values.put(key, value); }

	public String getString(String key) { return get(key, String.class, ""); }

	@Override
	public String toString() { return values.toString(); }
}
