/*
 * Collects weapon archetype suppliers and, once registerAll runs, builds each in the order
 * registered and passes it to WeaponArchetypesRegistry.registerWeaponArchetype. register stores
 * only the supplier, so no archetype exists before registerAll.
 */
package net.landaza.vanguards_kit.api.weapon_archetype;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.landaza.vanguards_kit.core.weapon_archetype.WeaponArchetype;
import net.landaza.vanguards_kit.registry.weapon_archetypes.WeaponArchetypesRegistry;

public class WeaponArchetypeDeferredRegister {

    private final String modid;
    private final List<WeaponArchetypeRegistryObject<?>> entries = new ArrayList<>();

    public WeaponArchetypeDeferredRegister(String modid) {
        this.modid = modid;
    }

    /**
     * T only types the returned handle; the supplier may give any WeaponArchetype, and nothing
     * checks it against T.
     */
    public <T extends WeaponArchetype> WeaponArchetypeRegistryObject<T> register(Supplier<? extends WeaponArchetype> supplier) {
        WeaponArchetypeRegistryObject<T> obj = new WeaponArchetypeRegistryObject<>(supplier);
        entries.add(obj);
        return obj;
    }

    public void registerAll() {
        for (WeaponArchetypeRegistryObject<?> obj : entries) {
            WeaponArchetype weaponArchetype = obj.get();

            WeaponArchetypesRegistry.registerWeaponArchetype(weaponArchetype);
        }
    }
}
