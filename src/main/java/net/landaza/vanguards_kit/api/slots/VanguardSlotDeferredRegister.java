/*
 * Queues slot type suppliers under an id and, when registerAll runs, builds each slot type in
 * registration order and passes its id, slot class and both coordinate pairs to
 * VanguardSlotsRegistry.registerSlot.
 */
package net.landaza.vanguards_kit.api.slots;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.landaza.vanguards_kit.common.inv.slot.VanguardSlot;
import net.landaza.vanguards_kit.registry.slots.VanguardSlotsRegistry;

public class VanguardSlotDeferredRegister {

    private final String modid;
    private final List<VanguardSlotRegistryObject<?>> entries = new ArrayList<>();

    public VanguardSlotDeferredRegister(String modid) {
        this.modid = modid;
    }

    public <T extends VanguardSlot> VanguardSlotRegistryObject<T> register(String id, Supplier<VanguardSlotType> supplier) {
        VanguardSlotRegistryObject<T> obj = new VanguardSlotRegistryObject<>(id, supplier);
        entries.add(obj);
        return obj;
    }

    public void registerAll() {
        for (VanguardSlotRegistryObject<?> obj : entries) {
            VanguardSlotType slot = obj.get();
            // The id used here comes from the built VanguardSlotType, not from the id that was
            // given to register.
            VanguardSlotsRegistry.registerSlot(slot.getId(), slot.getSlotClass(), slot.getX(), slot.getY(), slot.getCreativeX(), slot.getCreativeY());
        }
    }
}
