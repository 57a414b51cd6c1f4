// Stand-in for NeoForge's DeferredHolder: a registry entry filled in when its registry's RegisterEvent fires.
package net.neoforged.neoforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.resources.*;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
	private final ResourceKey<R> key;
	private T value;

	protected DeferredHolder(ResourceKey<R> key) { this.key = key; }

	public ResourceLocation getId() { return key.location(); }

	@Override
	public T get() { return Objects.requireNonNull(value, () -> "Trying to access unbound value: " + key); }

	@SuppressWarnings("unchecked")
	void bind(R registered) { value = (T) registered; }
}
