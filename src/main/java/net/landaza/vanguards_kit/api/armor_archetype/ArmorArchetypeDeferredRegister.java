/*
 * Collects armor archetype suppliers and later hands what they produce to ArmorArchetypesRegistry.
 * register only stores the supplier, so nothing is built until registerAll calls each supplier in
 * the order registered.
 */
package net.landaza.vanguards_kit.api.armor_archetype;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.landaza.vanguards_kit.core.armor_archetype.ArmorArchetype;
import net.landaza.vanguards_kit.registry.armor_archetypes.ArmorArchetypesRegistry;

public class ArmorArchetypeDeferredRegister {

    private final String modid;
    private final List<ArmorArchetypeRegistryObject<?>> entries = new ArrayList<>();

    public ArmorArchetypeDeferredRegister(String modid) {
        this.modid = modid;
    }

    /**
     * T only types the returned handle; the supplier may yield any ArmorArchetype, and nothing
     * checks it against T.
     */
    public <T extends ArmorArchetype> ArmorArchetypeRegistryObject<T> register(Supplier<? extends ArmorArchetype> supplier) {
        ArmorArchetypeRegistryObject<T> obj = new ArmorArchetypeRegistryObject<>(supplier);
        entries.add(obj);
        return obj;
    }

    public void registerAll() {

        for (ArmorArchetypeRegistryObject<?> obj : entries) {
            ArmorArchetype archetype = obj.get();
            ArmorArchetypesRegistry.registerArmorArchetype(archetype);
        }
    }
}
