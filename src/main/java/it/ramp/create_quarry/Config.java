/*
 * Declares every tunable value of the quarry on one shared builder and then builds the spec from
 * it. Each field appends one entry with its comment, its default and either a range or a
 * validator. OreScanner reads several of these values on each position it processes, for example
 * the ore tags, the blacklist, the excavation replacement and the block-entity switch.
 */
package it.ramp.create_quarry;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Configuration for the Quarry logic.
 *
 * <p>All gameplay-tunable values live here.
 */
public class Config {
    /**
     * Static fields initialize in textual order, so entries are added in declaration order, and
     * SPEC runs build() only after all of them.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.IntValue MAXIMUM_DIAMETER = BUILDER
            .comment("Maximum allowed distance (blocks) between two linked Quarry Stakes.")
            .defineInRange("maximumDiameter", 64, 1, 512);

    public static final ModConfigSpec.DoubleValue BASE_STRESS_IMPACT = BUILDER
            .comment("Base Stress Impact of the Quarry at Efficiency 0.")
            .defineInRange("baseStressImpact", 16.0D, 0.0D, 1024.0D);

    public static final ModConfigSpec.IntValue SCAN_OPERATIONS_PER_TICK = BUILDER
            .comment("Hard cap on how many positions the Quarry may process in a single tick.")
            .defineInRange("scanOperationsPerTick", 96, 1, 4096);

    /**
     * The default of 1/160 gives a worked example: 256 RPM × 1/160 = 1.6 base operations per tick.
     * Efficiency 5 (×2.0) raises that to 3.2, and the result is still capped by
     * SCAN_OPERATIONS_PER_TICK.
     */
    public static final ModConfigSpec.DoubleValue RPM_SPEED_MULTIPLIER = BUILDER
            .comment(
                    "Scales kinetic RPM into base scan operations per tick, before Efficiency and the tick cap.",
                    "Fractional results below 1 are accumulated across ticks instead of rounding up."
            )
            .defineInRange("rpmSpeedMultiplier", 1.0D / 160.0D, 0.0D, 10.0D);

    /**
     * Index 0 means no Efficiency, so the six defaults cover levels 0 to 5. The validator only
     * checks that each element is a Double; it does not check list length or the sign of a value.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends Double>> EFFICIENCY_SPEED_MULTIPLIERS = BUILDER
            .comment("Speed multipliers indexed by Efficiency enchantment level (index 0 = no Efficiency).")
            .defineList("efficiencySpeedMultipliers", List.of(1.0D, 1.15D, 1.3D, 1.45D, 1.6D, 2.0D),
                    () -> 1.0D, obj -> obj instanceof Double);

    public static final ModConfigSpec.ConfigValue<List<? extends Double>> EFFICIENCY_STRESS_MULTIPLIERS = BUILDER
            .comment("Stress Impact multipliers indexed by Efficiency enchantment level (index 0 = no Efficiency).")
            .defineList("efficiencyStressMultipliers", List.of(1.0D, 1.1D, 1.2D, 1.3D, 1.4D, 1.6D),
                    () -> 1.0D, obj -> obj instanceof Double);

    /**
     * Entries are checked only as parsable resource locations. OreScanner.isValidOre parses each
     * one again on every call and tests the state against the block tag built from it, so an empty
     * list means nothing counts as an ore.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> ORE_TAGS = BUILDER
            .comment(
                    "Block tags recognized as valid ores in ORES mode. Filters can only restrict these tags.",
                    "Ignored in EXCAVATE mode, where filters restrict all eligible blocks."
            )
            .defineListAllowEmpty("oreTags", List.of("c:ores"), () -> "c:ores",
                    Config::validateResourceLocation);

    /**
     * OreScanner.isBlacklisted compares each entry to the block's full registry id string, so
     * entries must match exactly, e.g. "minecraft:bedrock". A match is never mined and is never
     * accepted as an EXCAVATE replacement.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> ABSOLUTE_BLACKLIST = BUILDER
            .comment("Block ids that can never be extracted or used as a replacement, regardless of tags/filters.")
            .defineListAllowEmpty("absoluteBlacklist", List.of(
                    "minecraft:bedrock",
                    "minecraft:spawner",
                    "minecraft:end_portal_frame",
                    "minecraft:end_portal",
                    "minecraft:nether_portal",
                    "minecraft:command_block"
            ), () -> "minecraft:bedrock", Config::validateBlockId);

    /**
     * Entries are only checked to be strings. The "<dimension>;<block>" shape and the ids inside
     * it are not validated here.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> DIMENSION_FALLBACK_BLOCKS = BUILDER
            .comment("Fallback replacement block per dimension, formatted as \"<dimension>;<block>\".")
            .defineListAllowEmpty("dimensionFallbackBlocks", List.of(
                    "minecraft:overworld;minecraft:stone",
                    "minecraft:the_nether;minecraft:netherrack",
                    "minecraft:the_end;minecraft:end_stone"
            ), () -> "minecraft:overworld;minecraft:stone", obj -> obj instanceof String);

    /**
     * Any int is accepted. With the default of 0, Y = -1 is the first level below the threshold.
     */
    public static final ModConfigSpec.IntValue DEEPSLATE_HEIGHT_THRESHOLD = BUILDER
            .comment("In the Overworld, Y levels below this threshold fall back to deepslate instead of stone.")
            .defineInRange("deepslateHeightThreshold", 0, Integer.MIN_VALUE, Integer.MAX_VALUE);

    public static final ModConfigSpec.BooleanValue ENABLE_FLUID_COLLECTION = BUILDER
            .comment("Master switch for optional fluid collection. Still requires a Fluid Tank to be connected.")
            .define("enableFluidCollection", true);

    public static final ModConfigSpec.BooleanValue COLLECT_SOURCE_FLUIDS_ONLY = BUILDER
            .comment("Limits fluid collection to source blocks. Flowing fluids are otherwise ignored.")
            .define("collectSourceFluidsOnly", true);

    public static final ModConfigSpec.IntValue FLUID_AMOUNT_PER_SOURCE = BUILDER
            .comment("Amount of fluid (mB) collected per source block.")
            .defineInRange("fluidAmountPerSource", 1000, 1, 81000);

    public static final ModConfigSpec.BooleanValue ENABLE_CHUNK_LOADING = BUILDER
            .comment(
                    "Allows the Quarry to keep its own chunk and the currently scanned chunk loaded.",
                    "Disabled by default; consider Create: Power Loader for stricter modpack integration."
            )
            .define("enableChunkLoading", false);

    public static final ModConfigSpec.BooleanValue AUTO_RESTART = BUILDER
            .comment("Automatically restarts scanning the same area after reaching COMPLETED.")
            .define("autoRestart", false);

    public static final ModConfigSpec.BooleanValue EXCAVATE_BLOCK_ENTITIES = BUILDER
            .comment(
                    "Allow EXCAVATE to mine blocks with block entities (chests, machines, etc.).",
                    "Disabled by default. The absolute blacklist and unbreakable blocks remain protected."
            )
            .define("excavateBlockEntities", false);

    /**
     * Even after validation, OreScanner.excavationReplacement returns air if the id fails to
     * parse. It also returns air if the block is protected, has a block entity, carries a fluid or
     * has negative destroy speed. A block equal to the replacement is never an EXCAVATE target.
     */
    public static final ModConfigSpec.ConfigValue<String> EXCAVATE_REPLACEMENT = BUILDER
            .comment(
                    "Replacement block in EXCAVATE mode. Air leaves an open pit; dirt restores the terrain.",
                    "The replacement itself is never excavated, preventing infinite production on restart.",
                    "Fluids, block entities, blacklisted and unbreakable replacements fall back to air."
            )
            .define("excavateReplacement", "minecraft:air", Config::validateBlockId);

    /**
     * The lower bound of 1.0 means this multiplier can raise EXCAVATE stress but never lower it.
     */
    public static final ModConfigSpec.DoubleValue EXCAVATE_STRESS_MULTIPLIER = BUILDER
            .comment("Additional Stress Impact multiplier in EXCAVATE mode.")
            .defineInRange("excavateStressMultiplier", 2.0D, 1.0D, 1024.0D);

    static final ModConfigSpec SPEC = BUILDER.build();

    private static boolean validateResourceLocation(Object obj) {
        // A non-String fails the instanceof pattern, and a String passes only if tryParse returns
        // a location.
        return obj instanceof String s && ResourceLocation.tryParse(s) != null;
    }

    private static boolean validateBlockId(Object obj) {
        // If parsing fails, tryParse yields null, the instanceof pattern fails and the registry
        // lookup is skipped. A well-formed id that names no registered block fails containsKey.
        return obj instanceof String blockId
                && ResourceLocation.tryParse(blockId) instanceof ResourceLocation id
                && BuiltInRegistries.BLOCK.containsKey(id);
    }
}
