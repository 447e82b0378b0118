/*
 * Registers one creative-mode tab in the vanguards_kit namespace through a DeferredRegister, which
 * init attaches to the given event bus. The tab is set up with a supplier that builds an ItemStack
 * from whichever entry the stream over the battle aspect item register returns; it throws if that
 * register has no entries. The tab's contents are every item in the Forge item registry that is a
 * BattleAspectItem, so matching items from any namespace are included, and the tab has a search
 * bar.
 */
package net.landaza.vanguards_kit.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.landaza.vanguards_kit.items.BattleAspectItem;
import net.landaza.vanguards_kit.registry.battle_aspects.BattleAspectsRegistry;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class TabsRegistry {
    public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "vanguards_kit");

    // Creative tab for Battle Aspects
    public static final RegistryObject<CreativeModeTab> BATTLE_ASPECTS = REGISTRY.register("battle_aspects",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("item_group.vanguards_kit.battle_aspects"))
                    .m_257737_(() -> new ItemStack(BattleAspectsRegistry.ASPECTS_ITEM_REGISTRY.getEntries().stream().findAny().orElseThrow().get()))
                    .m_257501_((parameters, tabData) -> {
                        // Iterate over all registered items and add instances of BattleAspectItem.
                        ForgeRegistries.ITEMS.getEntries().forEach(item -> {
                            // The test is on the item's runtime type rather than its namespace, so
                            // BattleAspectItem instances registered by other mods also land in
                            // this tab.
                            if (item.getValue() instanceof BattleAspectItem) {
                                // Items are added in the order that the Forge item registry
                                // iterates its entries.
                                tabData.m_246326_(item.getValue());
                            }
                        });
                    })
                    .withSearchBar()
                    .m_257652_());

    // Initialize all creative tabs.
    public static void init(IEventBus bus) {
        // The tab only reaches the game's registry if this runs with the bus that fires
        // registration events, before those events fire.
        REGISTRY.register(bus);
    }
}
