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
     * This is static and so shared by all instances. Once any instance has run registerAll, later
     * calls return at once on every instance.
     */
    private static boolean initialized = false;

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
            BattleAspectsRegistry.getBattleAspectsRecord().add(battleAspect);


            // Create the item for this battle aspect
            String id = battleAspect.getId().toLowerCase().replace(" ", "_");
            // The item name is the ID lowercased with spaces turned into underscores, so "Iron
            // Will" becomes "iron_will". The item is registered before the ID is checked below.
            RegistryObject<Item> item = BattleAspectsRegistry.ASPECTS_ITEM_REGISTRY.register(id,
                    () -> new BattleAspectItem(new Item.Properties().m_41487_(1)));


            aspectItems.put(battleAspect, item);

            String battleAspectId = battleAspect.getId();
            // An ID passes only if that same conversion leaves it unchanged. "iron_will" passes
            // and "Iron Will" does not.
            if (!battleAspectId.equals(battleAspectId.toLowerCase().replace(" ", "_"))) {
                VanguardMod.LOGGER.error("Invalid battle aspects ID: '{}'. Must be lowercase and use underscores.", battleAspectId);
                BattleAspectsRegistry.getBattleAspectsRecord().remove(battleAspect.getId());
            } else {
                VanguardMod.LOGGER.info("Registered Battle Aspect: " + battleAspectId.toUpperCase());
            }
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
