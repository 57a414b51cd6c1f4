/*
 * Checks what the mod sets up at start. This covers registry entries for both blocks, the creative
 * tab and its order, the common config and its payload, stress values and reload listener, the
 * config validators, and the mod list config screen. Each test goes through TestHost.world, which
 * loads the given key/value pairs into the config and joins a fresh overworld.
 */
package it.ramp.create_quarry;

import static org.junit.jupiter.api.Assertions.*;

import com.simibubi.create.api.stress.BlockStressValues;

import it.ramp.create_quarry.data.ReplacementMappingReloadListener;
import it.ramp.create_quarry.registry.ModBlocks;
import it.ramp.create_quarry.registry.ModItems;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;

class StartTest {
    private static ResourceLocation id(String path) { return ResourceLocation.fromNamespaceAndPath("create_quarry", path); }

    private static ModContainer mod() {
        // world() first triggers TestHost's static start of the loader, then reloads the config
        // with no keys, so every value is back at its default.
        TestHost.world();
        return ModList.get().getModContainerById("create_quarry").orElseThrow();
    }

    @Test
    void startRegistersContentConfigPayloadStressAndReloadListener() {
        ModContainer mod = mod();
        // Each name needs all three entries: block, item and block entity type.
        for (String path : List.of("quarry", "quarry_stake")) {
            assertTrue(BuiltInRegistries.BLOCK.containsKey(id(path)));
            assertTrue(BuiltInRegistries.ITEM.containsKey(id(path)));
            assertTrue(BuiltInRegistries.BLOCK_ENTITY_TYPE.containsKey(id(path)));
        }
        assertTrue(BuiltInRegistries.CREATIVE_MODE_TAB.containsKey(id("main")));
        assertSame(Config.SPEC, mod.getConfigs().get(ModConfig.Type.COMMON));
        // stake_link must be registered as a client-to-server payload.
        assertTrue(PayloadRegistrar.TO_SERVER.containsKey(id("stake_link")));
        // An impact of 16 with a capacity of 0 means the quarry consumes stress and never supplies
        // any.
        assertEquals(16.0, BlockStressValues.getImpact(ModBlocks.QUARRY.get()));
        assertEquals(0.0, BlockStressValues.CAPACITIES.get(ModBlocks.QUARRY.get()).getAsDouble());
        // Posting the event returns it with the listeners it collected; one must come from
        // CreateQuarry's game-bus listener.
        assertTrue(NeoForge.EVENT_BUS.post(new AddReloadListenerEvent()).getListeners().stream().anyMatch(l -> l instanceof ReplacementMappingReloadListener));
    }

    @Test
    void creativeTabListsQuarryThenStake() {
        mod();
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id("main"));
        // The tab lists the quarry before the stake, and the quarry is also the tab icon.
        assertEquals(List.of(ModItems.QUARRY.get(), ModItems.QUARRY_STAKE.get()), tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
        assertSame(ModItems.QUARRY.get(), tab.getIconItem().getItem());
        assertEquals("Create Quarry", tab.getDisplayName().getString());
    }

    @Test
    void configValidatorsRefuseUnparsableTagsAndUnregisteredBlocks() {
        // The list validators drop only the bad entries, the unparsable tag and the unregistered
        // block, and keep the rest. A bad scalar falls back to its default instead: the unknown
        // replacement block becomes minecraft:air and a diameter of 600 becomes 64. A scan budget
        // of 8 is accepted as given.
        TestHost.world("oreTags", List.of("c:ores", "Not A Tag!"), "absoluteBlacklist", List.of("minecraft:bedrock", "minecraft:no_such_block"),
                "excavateReplacement", "minecraft:no_such_block", "maximumDiameter", 600, "scanOperationsPerTick", 8);
        assertEquals(List.of("c:ores"), Config.ORE_TAGS.get());
        assertEquals(List.of("minecraft:bedrock"), Config.ABSOLUTE_BLACKLIST.get());
        assertEquals("minecraft:air", Config.EXCAVATE_REPLACEMENT.get());
        assertEquals(64, Config.MAXIMUM_DIAMETER.get());
        assertEquals(8, Config.SCAN_OPERATIONS_PER_TICK.get());
    }

    @Test
    void modListOpensTheConfigurationScreen() {
        // mod() runs twice here, and each run reloads an empty config, so the screen shows default
        // values.
        Screen screen = mod().getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(mod(), null);
        assertTrue(((ConfigurationScreen) screen).entries.containsAll(List.of("COMMON: maximumDiameter = 64", "COMMON: oreTags = [c:ores]")));
    }
}
