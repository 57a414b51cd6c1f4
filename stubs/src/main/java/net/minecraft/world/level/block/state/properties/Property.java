// Stand-in for Minecraft's block state Property; a new state takes the property's first value.
package net.minecraft.world.level.block.state.properties;

public abstract class Property<T extends Comparable<T>> {
	private final T firstValue;

	protected Property(T firstValue) { this.firstValue = firstValue; }

	public T firstValue() { return firstValue; }
}
