/*
 * Wraps an armor archetype supplier so it can be held before it is built; get and getId each call
 * the supplier again and return whatever that call yields.
 */
package net.landaza.vanguards_kit.api.armor_archetype;

import java.util.function.Supplier;

import net.landaza.vanguards_kit.core.armor_archetype.ArmorArchetype;

public class ArmorArchetypeRegistryObject<T extends ArmorArchetype> {

    private final Supplier<? extends ArmorArchetype> supplier;

    public ArmorArchetypeRegistryObject(Supplier<? extends ArmorArchetype> supplier) {
        this.supplier = supplier;
    }

    public ArmorArchetype get() {
        return supplier.get();
    }

    public String getId() {
        return supplier.get().getId();
    }
}
