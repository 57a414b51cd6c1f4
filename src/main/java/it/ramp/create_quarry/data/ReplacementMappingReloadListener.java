/*
 * Rebuilds the static lookup tables in ReplacementMapping on every datapack reload from the JSON
 * files in the replacement_mapping resource folder. Each file maps either one exact ore block or
 * one block tag to a replacement block. Both tables are emptied first, so mappings from removed
 * files do not survive a reload. Files are handled one at a time: a bad or incomplete file is
 * logged and skipped without affecting the others.
 */
package it.ramp.create_quarry.data;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.logging.LogUtils;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.tags.TagKey;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.level.block.Block;

import org.slf4j.Logger;

/**
 * Loads datapack-driven replacement mappings from
 * {@code data/<namespace>/create_quarry/replacement_mapping/*.json}.
 *
 * <p>Each JSON looks like:
 * <pre>
 * {
 *   "ore": "minecraft:iron_ore",
 *   "replacement": "minecraft:stone"
 * }
 * </pre>
 * Either {@code ore} or {@code ore_tag} must be present; if both, {@code ore} wins.
 */
public class ReplacementMappingReloadListener extends SimpleJsonResourceReloadListener {

    private static final Logger LOGGER = LogUtils.getLogger();

    public ReplacementMappingReloadListener() {
        // The second argument is the folder under data/<namespace>/ whose JSON files are passed to
        // apply.
        super(new Gson(), "create_quarry/replacement_mapping");
    }

    @Override
    protected void apply(
        final Map<ResourceLocation, JsonElement> files,
        final ResourceManager resourceManager,
        final ProfilerFiller profiler) {

        // Cleared before refilling so the tables reflect only the current datapacks; two files
        // naming the same ore or tag overwrite each other, and the last one iterated wins.
        ReplacementMapping.BY_BLOCK.clear();
        ReplacementMapping.BY_TAG.clear();

        for (var entry : files.entrySet()) {
            try {
                final JsonObject json = entry.getValue().getAsJsonObject();
                final ResourceLocation replacementId =
                    ResourceLocation.parse(GsonHelper.getAsString(json, "replacement"));

                // The replacement is resolved first, so an unknown replacement skips the file even
                // if its ore entry is valid.
                final Block replacement = BuiltInRegistries.BLOCK.getOptional(replacementId)
                    .orElse(null);
                if (replacement == null) {
                    LOGGER.warn("Unknown replacement block {} in {}", replacementId, entry.getKey());
                    continue;
                }

                // Checked before ore_tag, so a file that has both keys is stored only in BY_BLOCK.
                if (json.has("ore")) {
                    final ResourceLocation oreId =
                        ResourceLocation.parse(GsonHelper.getAsString(json, "ore"));
                    final Block ore = BuiltInRegistries.BLOCK.getOptional(oreId).orElse(null);
                    if (ore == null) {
                        LOGGER.warn("Unknown ore block {} in {}", oreId, entry.getKey());
                        continue;
                    }
                    ReplacementMapping.BY_BLOCK.put(ore, replacement);
                } else if (json.has("ore_tag")) {
                    final ResourceLocation tagId =
                        ResourceLocation.parse(GsonHelper.getAsString(json, "ore_tag"));
                    // The tag key is built without checking that the tag exists; a tag with no
                    // blocks simply never matches in ReplacementMapping.resolve.
                    final TagKey<Block> tag = TagKey.create(Registries.BLOCK, tagId);
                    ReplacementMapping.BY_TAG.put(tag, replacement);
                } else {
                    LOGGER.warn("Replacement mapping {} is missing 'ore' or 'ore_tag'", entry.getKey());
                }
            } catch (Exception e) {
                LOGGER.error("Failed to parse replacement mapping {}", entry.getKey(), e);
            }
        }
    }
}
