package net.landaza.vanguards_kit.registry.slots;

import java.util.ArrayList;
import java.util.List;

import net.landaza.vanguards_kit.VanguardMod;
import net.landaza.vanguards_kit.api.slots.VanguardSlotDeferredRegister;
import net.landaza.vanguards_kit.common.inv.slot.BackSlot;
import net.landaza.vanguards_kit.common.inv.slot.VanguardSlot;
import net.landaza.vanguards_kit.core.slots.VanguardSlotsRecord;

/**
 * Static holder for inventory slot definitions. Deferred registers from other mods are queued and
 * run once during initialization.
 */
public class VanguardSlotsRegistry {
    private static boolean initialized = false;
    private static final VanguardSlotsRecord VANGUARD_SLOTS_RECORD = new VanguardSlotsRecord();
    private static final List<VanguardSlotDeferredRegister> DEFERRED_REGISTERS = new ArrayList<>();

    // Checks if a slot is registered by comparing lowercase slot IDs.
    public static boolean isRegistered(String slot_id) {
        // A null slot ID throws NullPointerException. Lookup is by the lowercased ID.
        return VANGUARD_SLOTS_RECORD.contains(slot_id.toLowerCase());
    }

    // Retrieves the record of all registered slots.
    public static VanguardSlotsRecord getVanguardSlotsRecord() {
        return VANGUARD_SLOTS_RECORD;
    }

    // Registers a slot without a custom class. using the same coordinates for inventory and creative modes.
    public static void registerSlot(String slot_id, int x, int y) {
        // The inventory position is reused as the creative position.
        VANGUARD_SLOTS_RECORD.add(slot_id, x, y, x, y);
    }

    // Overloaded registerSlot that uses specific coordinates for creative mode.
    public static void registerSlot(String slot_id, int x, int y, int creativeX, int creativeY) {
        VANGUARD_SLOTS_RECORD.add(slot_id, x, y, creativeX, creativeY);
    }

    // Registers a slot with a custom class.
    public static void registerSlot(String slot_id, Class<? extends VanguardSlot> slotClass, int x, int y, int creativeX, int creativeY) {
        VANGUARD_SLOTS_RECORD.add(slot_id, slotClass, x, y, creativeX, creativeY);
    }

    // Initializes default and registers deferred slots
    public static void initializeSlots() {
        if (initialized) return; // Prevent double initialization
        // The flag is set before registration, so repeat calls do nothing.
        initialized = true;
        // Register default slots.
        registerSlot("back_slot", BackSlot.class, 77, 44, 127, 20);

        // Process deferred registers from external mods.
        for (VanguardSlotDeferredRegister register : DEFERRED_REGISTERS) {
            // Only registers queued before this call are run. Anything queued later is stored but
            // never processed.
            register.registerAll();
        }

        // Remove any slot whose ID is not fully lowercase/underscored.
        for (int i = 0; i < VANGUARD_SLOTS_RECORD.getSlotsSize(); i++) {
            String id = VANGUARD_SLOTS_RECORD.getSlotID(i);
            if (!id.equals(id.toLowerCase().replace(" ", "_"))) {
                VanguardMod.LOGGER.error("Invalid slot ID: '{}'. Must be lowercase and use underscores.", id);
                // remove(i--) removes index i and steps back, so the loop's i++ lands on the entry
                // that shifted into i.
                getVanguardSlotsRecord().remove(i--);
                continue;
            }
            VanguardMod.LOGGER.info("Registered slot: " + id.toUpperCase());
        }

        System.out.println("Vanguard Slots Initialized");
    }

    // Adds a deferred registration that will be processed during initialization.
    public static void registerDeferred(VanguardSlotDeferredRegister register) {
        // This only queues the register. Its slots are added when initializeSlots runs.
        DEFERRED_REGISTERS.add(register);
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
