/*
 * Keeps an ordered list of weapon archetypes and looks them up by id or by position. The list is
 * static, so every instance of this empty record reads and changes the same data. Each lookup by
 * id scans from the front and returns the first match.
 */
package net.landaza.vanguards_kit.core.weapon_archetype;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public record WeaponArchetypeRecord() {
	
	private static List<WeaponArchetype> archetypes = new ArrayList<WeaponArchetype>();

	public void add(WeaponArchetype weaponArchetype)
	{
		archetypes.add(weaponArchetype);
	}
	
	public boolean contains(String archetypeId)
	{
		for(int i = 0; i < archetypes.size(); i++)
		{
			WeaponArchetype archetype = archetypes.get(i);
			// Only the argument is normalized, so "Great Sword" becomes "great_sword", while
			// stored ids are compared as they are and need lowercase and underscores to be found.
			if(Objects.equals(archetype.getId(), archetypeId.toLowerCase().replace(" ", "_")))
			{
				return true;
			}
		}
		return false;
	}
	
	public WeaponArchetype getArchetype(String archetypeId)
	{
		for(int i = 0; i < archetypes.size(); i++)
		{
			WeaponArchetype archetype = archetypes.get(i);
			if(Objects.equals(archetype.getId(), archetypeId.toLowerCase().replace(" ", "_")))
			{
				return archetype;
			}
		}
		return null;
	}
	
	public WeaponArchetype getArchetype(int vanguardIndex)
	{
			return archetypes.get(vanguardIndex);
	}
	
	public int getVanguardIndex(String archetypeId)
	{
		for(int i = 0; i < archetypes.size(); i++)
		{
			WeaponArchetype archetype = archetypes.get(i);
			if(Objects.equals(archetype.getId(), archetypeId.toLowerCase().replace(" ", "_")))
			{
				return i;
			}
		}
		// -99 means no match; passing it on to getArchetype(int) throws, as does any index outside
		// the list.
		return -99;
	}
	
	public void remove(String archetypeId)
	{
			archetypes.remove(getArchetype(archetypeId.toLowerCase().replace(" ", "_")));
	}
	
	public void remove(int vanguardIndex)
	{
			// Removal goes by object, not position: if one instance sits at 0 and 3, remove(3)
			// drops the one at 0.
			archetypes.remove(getArchetype(vanguardIndex));
	}
	
	public int getArchetypeSize()
	{
		return this.archetypes.size();
	}
	
	public List<WeaponArchetype> getArchetypes()
	{
		// The live shared list is returned, so changes made through it affect every lookup here.
		return this.archetypes;
	}
	
	public void clear() {
        archetypes.clear();
    }

    public void addAll(List<WeaponArchetype> weaponArchetypes) {
    	archetypes.addAll(weaponArchetypes);
    }
}
