/*
 * Defines the mod's single creative tab. It sits after the vanilla combat tab, uses the quarry
 * item as its icon, and lists the quarry and the stake.
 */
package it.ramp.create_quarry.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "create_quarry");

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN = CREATIVE_MODE_TABS.register(
            "main",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.create_quarry"))
                    .withTabsBefore(CreativeModeTabs.COMBAT)
                    .icon(() -> ModItems.QUARRY.get().getDefaultInstance())
                    .displayItems((parameters, output) -> {
                        // Entries appear in the order they are accepted: the quarry first, then
                        // the stake.
                        output.accept(ModItems.QUARRY.get());
                        output.accept(ModItems.QUARRY_STAKE.get());
                    })
                    .build());

    private ModCreativeTabs() {}
}
