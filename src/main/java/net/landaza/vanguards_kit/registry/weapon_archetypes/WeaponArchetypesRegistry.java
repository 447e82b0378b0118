/*
 * Collects weapon archetypes into one shared WeaponArchetypeRecord. The built-in archetypes and
 * those from queued deferred registers are added in a single run, and then any id that is not
 * already lowercase with underscores is logged and removed. registerDeferred must be called before
 * initializeWeaponArchetype, because the deferred list is read only during that run.
 * registerWeaponArchetype called afterwards adds straight to the record with no id check.
 */
package net.landaza.vanguards_kit.registry.weapon_archetypes;

import java.util.ArrayList;
import java.util.List;

import net.landaza.vanguards_kit.VanguardMod;
import net.landaza.vanguards_kit.api.weapon_archetype.WeaponArchetypeDeferredRegister;
import net.landaza.vanguards_kit.core.weapon_archetype.WeaponArchetype;
import net.landaza.vanguards_kit.core.weapon_archetype.WeaponArchetypeRecord;

public class WeaponArchetypesRegistry {

    /**
     * Set before anything is added, so a second call, including one made from inside a deferred
     * register, returns at once and adds nothing again.
     */
    private static boolean initialized = false;

    private static final WeaponArchetypeRecord WEAPON_ARCHETYPE_RECORD = new WeaponArchetypeRecord();

    private static final List<WeaponArchetypeDeferredRegister> DEFERRED_REGISTERS = new ArrayList<>();

    public static boolean isRegistered(String archetypeId) {
        // Only the query is lowercased; a stored id with capitals would never match.
        return WEAPON_ARCHETYPE_RECORD.contains(archetypeId.toLowerCase());
    }

    public static WeaponArchetypeRecord getWeaponArchetypeRecord() {
        return WEAPON_ARCHETYPE_RECORD;
    }

    public static void registerWeaponArchetype(WeaponArchetype weaponArchetype) {
        WEAPON_ARCHETYPE_RECORD.add(weaponArchetype);
    }

    public static void initializeWeaponArchetype() {
        if (initialized) {
            return;
        }

        initialized = true;

        registerWeaponArchetype(WeaponArchetype.SWORD);
        registerWeaponArchetype(WeaponArchetype.AXE);
        registerWeaponArchetype(WeaponArchetype.DAGGER);
        registerWeaponArchetype(WeaponArchetype.GREATSWORD);
        registerWeaponArchetype(WeaponArchetype.WARHAMMER);
        registerWeaponArchetype(WeaponArchetype.SPEAR);
        registerWeaponArchetype(WeaponArchetype.TRIDENT);

        // Deferred registers run after the built-ins, so their entries also pass through the id
        // check below.
        for (WeaponArchetypeDeferredRegister register : DEFERRED_REGISTERS) {
            register.registerAll();
        }

        // The size is re-read on each pass. After remove(i), the i-- makes the next pass revisit
        // the same index, which now holds the following entry.
        for (int i = 0; i < WEAPON_ARCHETYPE_RECORD.getArchetypeSize(); i++) {
            String id = WEAPON_ARCHETYPE_RECORD.getArchetype(i).getId();
            // Only capitals and spaces fail this check. For example, "Great Sword" becomes
            // "great_sword", which differs, so it is removed, while "my-axe" is unchanged and
            // kept.
            if (!id.equals(id.toLowerCase().replace(" ", "_"))) {
                VanguardMod.LOGGER.error("Invalid weapon archetype ID: '{}'. Must be lowercase and use underscores.", id);
                getWeaponArchetypeRecord().remove(i);
                i--;
            } else {
                VanguardMod.LOGGER.info("Registered Weapon Archetype: " + id.toUpperCase());
            }
        }

        System.out.println("Vanguard Weapon Archetype's Initialized");
    }

    public static void registerDeferred(WeaponArchetypeDeferredRegister register) {
        DEFERRED_REGISTERS.add(register);
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
