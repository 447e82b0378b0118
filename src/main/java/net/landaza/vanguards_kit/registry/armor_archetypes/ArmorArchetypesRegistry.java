/*
 * Keeps one static record of armor archetypes and a list of deferred registers supplied by other
 * code. initializeArmorArchetype runs once. It adds the six built-in archetypes, calls registerAll
 * on each deferred register in the order they were added, and then removes every archetype whose
 * ID is not already lowercase with underscores. Deferred registers must be added before
 * initialization, because ones added later are stored but never run by this class. isRegistered
 * lowercases the query before looking it up in the record.
 */
package net.landaza.vanguards_kit.registry.armor_archetypes;

import java.util.ArrayList;
import java.util.List;

import net.landaza.vanguards_kit.VanguardMod;
import net.landaza.vanguards_kit.api.armor_archetype.ArmorArchetypeDeferredRegister;
import net.landaza.vanguards_kit.core.armor_archetype.ArmorArchetype;
import net.landaza.vanguards_kit.core.armor_archetype.ArmorArchetypeRecord;

public class ArmorArchetypesRegistry {
    private static boolean initialized = false;
    private static final ArmorArchetypeRecord ARMOR_ARCHETYPE_RECORD = new ArmorArchetypeRecord();
    private static final List<ArmorArchetypeDeferredRegister> DEFERRED_REGISTERS = new ArrayList<>();

    public static boolean isRegistered(String archetypeId) {
        return ARMOR_ARCHETYPE_RECORD.contains(archetypeId.toLowerCase());
    }

    public static ArmorArchetypeRecord getArmorArchetypeRecord() {
        return ARMOR_ARCHETYPE_RECORD;
    }

    /**
     * IDs are not checked here. Only initializeArmorArchetype validates them, so archetypes added
     * after it has run stay unvalidated.
     */
    public static void registerArmorArchetype(ArmorArchetype armorArchetype) {
        ARMOR_ARCHETYPE_RECORD.add(armorArchetype);
    }

    public static void initializeArmorArchetype() {
        if (initialized) return; // Prevent double initialization
        // The flag is set before any registration happens, so a nested call made from a deferred
        // register's registerAll returns at once.
        initialized = true;
        // Register base armor archetypes
        registerArmorArchetype(ArmorArchetype.LEATHER);
        registerArmorArchetype(ArmorArchetype.CHAINMAIL);
        registerArmorArchetype(ArmorArchetype.GOLDEN);
        registerArmorArchetype(ArmorArchetype.IRON);
        registerArmorArchetype(ArmorArchetype.DIAMOND);
        registerArmorArchetype(ArmorArchetype.NETHERITE);

        // Register archetypes from external mods
        for (ArmorArchetypeDeferredRegister register : DEFERRED_REGISTERS) {
            register.registerAll();
        }

        // Validate archetype IDs
        for (int i = 0; i < ARMOR_ARCHETYPE_RECORD.getArchetypeSize(); i++) {
            String id = ARMOR_ARCHETYPE_RECORD.getArchetype(i).getId();
            // An ID is valid only if lowercasing it and turning spaces into underscores leaves it
            // unchanged. For example, "iron_plate" is kept, while "Iron Plate" becomes
            // "iron_plate" and is removed.
            if (!id.equals(id.toLowerCase().replace(" ", "_"))) {
                VanguardMod.LOGGER.error("Invalid armor archetype ID: '{}'. Must be lowercase and use underscores.", id);
                getArmorArchetypeRecord().remove(i);
                // Stepping back means the next pass checks index i again, which the loop expects
                // to now hold the archetype that followed the removed one.
                i--;
                continue;
            }
            VanguardMod.LOGGER.info("Registered Armor Archetype: " + id.toUpperCase());
        }

        System.out.println("Vanguard Armor Archetype's Initialized");
    }

    public static void registerDeferred(ArmorArchetypeDeferredRegister register) {
        DEFERRED_REGISTERS.add(register);
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
