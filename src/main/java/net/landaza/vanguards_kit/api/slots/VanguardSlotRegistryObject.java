/*
 * Pairs a fixed id with a slot type supplier; getId returns the stored id without calling the
 * supplier, while get calls the supplier on every use.
 */
package net.landaza.vanguards_kit.api.slots;

import java.util.function.Supplier;

import net.landaza.vanguards_kit.common.inv.slot.VanguardSlot;

public class VanguardSlotRegistryObject<T extends VanguardSlot> {

    private final String id;
    private final Supplier<VanguardSlotType> supplier;

    public VanguardSlotRegistryObject(String id, Supplier<VanguardSlotType> supplier) {
        this.id = id;
        this.supplier = supplier;
    }

    public VanguardSlotType get() {
        return supplier.get();
    }

    public String getId() {
        return id;
    }
}
