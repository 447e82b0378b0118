package net.landaza.vanguards_kit.api.battle_aspects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegistryObject;
import net.landaza.vanguards_kit.VanguardMod;
import net.landaza.vanguards_kit.core.battle_aspects.BattleAspect;
import net.landaza.vanguards_kit.items.BattleAspectItem;
import net.landaza.vanguards_kit.registry.battle_aspects.BattleAspectsRegistry;

public class BattleAspectDeferredRegister {

    private final String modid;

    /**
     * Each register has its own flag. Once this register has run registerAll, later calls on it
     * return at once.
     */
    private boolean initialized = false;

    private final List<BattleAspectRegistryObject<?>> entries = new ArrayList<>();

    private final Map<BattleAspect, RegistryObject<Item>> aspectItems = new HashMap<>();

    public BattleAspectDeferredRegister(String modid) {
        this.modid = modid;
    }

    public <T extends BattleAspect> BattleAspectRegistryObject<T> register(Supplier<? extends BattleAspect> supplier) {
        BattleAspectRegistryObject<T> obj = new BattleAspectRegistryObject<>(supplier);
        entries.add(obj);
        return obj;
    }

    public void registerAll() {
        if (initialized) {
            return; // Safety check so this doesn't run again if it already has
        }

        for (BattleAspectRegistryObject<?> obj : entries) {
            BattleAspect battleAspect = obj.get();

            String battleAspectId = battleAspect.getId();
            // An ID passes only if lowercasing it and turning spaces into underscores leaves it
            // unchanged. "iron_will" passes and "Iron Will" does not, and gets no record entry and
            // no item.
            if (!battleAspectId.equals(battleAspectId.toLowerCase().replace(" ", "_"))) {
                VanguardMod.LOGGER.error("Invalid battle aspects ID: '{}'. Must be lowercase and use underscores.", battleAspectId);
                continue;
            }
            BattleAspectsRegistry.getBattleAspectsRecord().add(battleAspect);


            // Create the item for this battle aspect, named by its checked ID
            String id = battleAspect.getId().toLowerCase().replace(" ", "_");
            RegistryObject<Item> item = BattleAspectsRegistry.ASPECTS_ITEM_REGISTRY.register(id,
                    () -> new BattleAspectItem(new Item.Properties().m_41487_(1)));


            aspectItems.put(battleAspect, item);
            VanguardMod.LOGGER.info("Registered Battle Aspect: " + battleAspectId.toUpperCase());
        }
        // This is set only after the loop, so an exception partway through leaves it false.
        initialized = true;
        getAspectItems().putAll(aspectItems);
    }

    public Map<BattleAspect, RegistryObject<Item>> getAspectItems() {
        return aspectItems;
    }

    public String getModid() {
        return modid;
    }
}
