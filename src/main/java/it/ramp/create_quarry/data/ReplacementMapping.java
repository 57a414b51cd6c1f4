package it.ramp.create_quarry.data;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * View of the replacement datapack. Supports both exact block mappings and tag-based
 * mapping, populated by {@link ReplacementMappingReloadListener}.
 */
public final class ReplacementMapping {

    /** Mappings resolved by exact ore block. */
    static final Map<Block, Block> BY_BLOCK = new HashMap<>();

    /** Mappings resolved by ore tag. */
    static final Map<TagKey<Block>, Block> BY_TAG = new HashMap<>();

    private ReplacementMapping() {}

    /**
     * Returns the replacement block for the given ore state, or null when no mapping exists.
     */
    @Nullable
    public static Block resolve(final BlockState oreState) {
        // An exact block mapping always takes priority over any tag mapping.
        final var direct = BY_BLOCK.get(oreState.getBlock());
        if (direct != null) return direct;

        // HashMap iteration order is unspecified. If a state matches several mapped tags, which
        // replacement wins is not defined.
        for (var entry : BY_TAG.entrySet()) {
            if (oreState.is(entry.getKey())) return entry.getValue();
        }
        return null;
    }
}
