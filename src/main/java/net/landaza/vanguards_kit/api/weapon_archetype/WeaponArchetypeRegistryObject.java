/*
 * Holds a weapon archetype supplier until needed; get and getId each call it again, so whether
 * they see one shared instance depends on the supplier.
 */
package net.landaza.vanguards_kit.api.weapon_archetype;

import java.util.function.Supplier;

import net.landaza.vanguards_kit.core.weapon_archetype.WeaponArchetype;

public class WeaponArchetypeRegistryObject<T extends WeaponArchetype> {

    private final Supplier<? extends WeaponArchetype> supplier;

    public WeaponArchetypeRegistryObject(Supplier<? extends WeaponArchetype> supplier) {
        this.supplier = supplier;
    }

    public WeaponArchetype get() {
        return supplier.get();
    }

    public String getId() {
        return supplier.get().getId();
    }
}
