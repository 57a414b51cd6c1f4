/*
 * Feeds ReplacementMappingReloadListener a set of parsed JSON files, some of them malformed, and
 * checks that only the valid ones reach ReplacementMapping's static BY_BLOCK and BY_TAG maps. file
 * builds one entry keyed under the quarrytest namespace.
 */
package it.ramp.create_quarry.data;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import it.ramp.create_quarry.TestHost;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.Test;

class ReplacementMappingReloadListenerTest {
    static Map.Entry<ResourceLocation, JsonElement> file(String name, String json) {
        return Map.entry(ResourceLocation.fromNamespaceAndPath("quarrytest", name), JsonParser.parseString(json));
    }

    @Test
    void badFilesAreSkippedAndTheOthersApplied() {
        TestHost.world();
        // Only iron and tag are valid. An unknown replacement, an unknown ore even when a valid
        // ore_tag is also given, a file with no ore, and a non-object are each skipped without
        // stopping the rest.
        new ReplacementMappingReloadListener().apply(Map.ofEntries(
                file("iron", "{\"ore\": \"minecraft:iron_ore\", \"replacement\": \"minecraft:dirt\"}"),
                file("tag", "{\"ore_tag\": \"c:ores\", \"replacement\": \"minecraft:andesite\"}"),
                file("unknown_replacement", "{\"ore\": \"minecraft:coal_ore\", \"replacement\": \"minecraft:nope\"}"),
                file("unknown_ore", "{\"ore\": \"minecraft:nope\", \"ore_tag\": \"c:ores\", \"replacement\": \"minecraft:stone\"}"),
                file("no_ore", "{\"replacement\": \"minecraft:stone\"}"),
                file("not_an_object", "[]")), null, null);
        assertEquals(Map.of(Blocks.IRON_ORE, Blocks.DIRT), ReplacementMapping.BY_BLOCK);
        assertEquals(1, ReplacementMapping.BY_TAG.size());
        // Coal ore's own file was rejected, so it resolves to andesite through the c:ores tag.
        // Stone matches neither map and gives null.
        assertSame(Blocks.ANDESITE, ReplacementMapping.resolve(Blocks.COAL_ORE.defaultBlockState()));
        assertNull(ReplacementMapping.resolve(Blocks.STONE.defaultBlockState()));
        // The maps are static, so entries left by apply stay visible to later tests. reloadData is
        // called only after the assertions.
        ModLoader.reloadData();
    }
}
