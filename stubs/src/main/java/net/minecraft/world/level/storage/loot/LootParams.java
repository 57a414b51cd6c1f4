// Stand-in for Minecraft's LootParams: what a loot roll knows about the broken block.
package net.minecraft.world.level.storage.loot;

import java.util.*;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

public class LootParams {
	/**
	 * Has no create step, where Minecraft's builder checks required parameters against a parameter
	 * set.
	 */
	public static class Builder {
		private final ServerLevel level;
		private final Map<LootContextParam<?>, Object> params = new HashMap<>();

		public Builder(ServerLevel level) { this.level = level; }

		public ServerLevel getLevel() { return level; }

		public <T> Builder withParameter(LootContextParam<T> param, T value) {
			params.put(param, value);
			return this;
		}

		public <T> Builder withOptionalParameter(LootContextParam<T> param, @Nullable T value) {
			return value == null ? this : withParameter(param, value);
		}

		@Nullable
		@SuppressWarnings("unchecked")
		public <T> T getOptionalParameter(LootContextParam<T> param) { return (T) params.get(param); }
	}
}
