// Stand-in for Create's SimpleRegistry: values by key.
package com.simibubi.create.api.registry;

import java.util.*;

import javax.annotation.Nullable;

public class SimpleRegistry<K, V> {
	private final Map<K, V> values = new HashMap<>();

	public static <K, V> SimpleRegistry<K, V> create() { return new SimpleRegistry<>(); }

	/**
	 * A second value for the same key silently replaces the first in this stub, whereas Create's
	 * registry rejects a duplicate key with an IllegalArgumentException.
	 */
	public void register(K key, V value) { values.put(key, value); }

	@Nullable
	public V get(K key) { return values.get(key); }
}
