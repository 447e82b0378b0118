/*
 * Keeps the armor archetype registry in one static list, so every instance of this component-less
 * record reads and changes the same entries. String lookups lowercase the query and turn spaces
 * into underscores, then scan in insertion order and stop at the first match, so with duplicate
 * ids the earliest wins. Index calls go straight to the list.
 */
package net.landaza.vanguards_kit.core.armor_archetype;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public record ArmorArchetypeRecord() {
    /**
     * Returned as-is by getArchetypes, so changes made through that list change the registry
     * itself.
     */
    private static List<ArmorArchetype> archetypes = new ArrayList<>();

    public void add(ArmorArchetype armorArchetype) {
        archetypes.add(armorArchetype);
    }

    public boolean contains(String archetypeId) {
        for (int i = 0; i < archetypes.size(); i++) {
            ArmorArchetype archetype = archetypes.get(i);
            // Only the query is normalised: a stored id "Iron" never matches, while the query
            // "Golden Apple" matches the id golden_apple.
            if (Objects.equals(archetype.getId(), archetypeId.toLowerCase().replace(" ", "_"))) {
                return true;
            }
        }

        return false;
    }

    public ArmorArchetype getArchetype(String archetypeId) {
        for (int i = 0; i < archetypes.size(); i++) {
            ArmorArchetype archetype = archetypes.get(i);
            if (Objects.equals(archetype.getId(), archetypeId.toLowerCase().replace(" ", "_"))) {
                return archetype;
            }
        }

        return null;
    }

    public ArmorArchetype getArchetype(int vanguardIndex) {
        return archetypes.get(vanguardIndex);
    }

    public int getVanguardIndex(String archetypeId) {
        for (int i = 0; i < archetypes.size(); i++) {
            ArmorArchetype archetype = archetypes.get(i);
            if (Objects.equals(archetype.getId(), archetypeId.toLowerCase().replace(" ", "_"))) {
                return i;
            }
        }

        // -99 means not found; passing it on to getArchetype(int) throws
        // IndexOutOfBoundsException.
        return -99;
    }

    public void remove(String archetypeId) {
        // An unknown id makes getArchetype return null, and removing null leaves the list
        // unchanged; entries compare by identity as ArmorArchetype does not override equals.
        archetypes.remove(getArchetype(archetypeId.toLowerCase().replace(" ", "_")));
    }

    public void remove(int vanguardIndex) {
        // An index out of range throws before anything is removed.
        archetypes.remove(getArchetype(vanguardIndex));
    }

    public int getArchetypeSize() {
        return archetypes.size();
    }

    public List<ArmorArchetype> getArchetypes() {
        return archetypes;
    }

    public void clear() {
        archetypes.clear();
    }

    public void addAll(List<ArmorArchetype> armorArchetypes) {
        archetypes.addAll(armorArchetypes);
    }
}
