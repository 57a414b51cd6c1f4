// Stand-in for NeoForge's ModConfigSpec: config values with defaults and validators; a loaded value that fails them takes the default.
package net.neoforged.neoforge.common;

import java.util.*;
import java.util.function.*;

import net.neoforged.fml.config.IConfigSpec;

/**
 * Loads each value from a flat map keyed by its path; an absent entry, or one its check rejects,
 * falls back to the default.
 */
public class ModConfigSpec implements IConfigSpec {
	private final List<ConfigValue<?>> values;

	private ModConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

	public List<ConfigValue<?>> getValues() { return values; }

	@Override
	public void load(Map<String, ?> file) { values.forEach(v -> v.load(file.get(v.path))); }

	public static class Builder {
		private final List<ConfigValue<?>> values = new ArrayList<>();

		/**
		 * The lines are dropped here, unlike NeoForge, which writes them into the config file
		 * above the next value defined.
		 */
		public Builder comment(String... lines) { return this; }

		private <V extends ConfigValue<?>> V add(V value) {
			values.add(value);
			return value;
		}

		public IntValue defineInRange(String path, int defaultValue, int min, int max) {
			return add(new IntValue(path, defaultValue, v -> v instanceof Integer i && i >= min && i <= max ? i : null));
		}

		public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
			return add(new DoubleValue(path, defaultValue, v -> v instanceof Double d && d >= min && d <= max ? d : null));
		}

		public BooleanValue define(String path, boolean defaultValue) {
			return add(new BooleanValue(path, defaultValue, v -> v instanceof Boolean b ? b : null));
		}

		@SuppressWarnings("unchecked")
		public <T> ConfigValue<T> define(String path, T defaultValue, Predicate<Object> validator) {
			return add(new ConfigValue<>(path, defaultValue, v -> validator.test(v) ? (T) v : null));
		}

		/**
		 * The newElement supplier is ignored here, while NeoForge keeps it for adding entries to
		 * the list.
		 */
		public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Supplier<T> newElement, Predicate<Object> elementValidator) {
			return defineList(path, defaultValue, elementValidator, false);
		}

		public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue, Supplier<T> newElement, Predicate<Object> elementValidator) {
			return defineList(path, defaultValue, elementValidator, true);
		}

		@SuppressWarnings("unchecked")
		private <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator, boolean allowEmpty) {
			return add(new ConfigValue<>(path, defaultValue, v -> {
				if (!(v instanceof List<?> list)) return null;
				List<T> kept = (List<T>) list.stream().filter(elementValidator).toList();
				return kept.isEmpty() && !allowEmpty ? null : kept;
			}));
		}

		public ModConfigSpec build() { return new ModConfigSpec(List.copyOf(values)); }
	}

	public static class ConfigValue<T> implements Supplier<T> {
		private final String path;
		private final T defaultValue;
		private final Function<Object, T> correct;
		private T value;

		ConfigValue(String path, T defaultValue, Function<Object, T> correct) {
			this.path = path;
			this.defaultValue = defaultValue;
			this.correct = correct;
		}

		public String getPath() { return path; }

		@Override
		public T get() {
			if (value == null) throw new IllegalStateException("Cannot get config value before config is loaded");
			return value;
		}

		void load(Object fileValue) {
			T corrected = fileValue == null ? null : correct.apply(fileValue);
			value = corrected == null ? defaultValue : corrected;
		}
	}

	public static class IntValue extends ConfigValue<Integer> {
		IntValue(String path, Integer defaultValue, Function<Object, Integer> correct) { super(path, defaultValue, correct); }
	}

	public static class DoubleValue extends ConfigValue<Double> {
		DoubleValue(String path, Double defaultValue, Function<Object, Double> correct) { super(path, defaultValue, correct); }
	}

	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(String path, Boolean defaultValue, Function<Object, Boolean> correct) { super(path, defaultValue, correct); }
	}
}
