/*
 * Does the same for weapons. It reads the JSON under weapon_archetypes, where each file names an
 * item and an archetype, and resolves the archetype name through the weapon archetype record. The
 * result goes into a static map keyed by item. The map is cleared before every load, so entries
 * from a file that was removed vanish on the next reload, and the log line gives the count that
 * survived.
 */
package net.landaza.vanguards_kit.data;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.landaza.vanguards_kit.VanguardMod;
import net.landaza.vanguards_kit.core.weapon_archetype.WeaponArchetype;
import net.landaza.vanguards_kit.registry.weapon_archetypes.WeaponArchetypesRegistry;

public class WeaponArchetypeLoader extends SimpleJsonResourceReloadListener {
    public static final Map<ResourceLocation, WeaponArchetype> ITEM_TO_ARCHETYPE = new HashMap<>();
    private static final Gson GSON = new Gson();

    public WeaponArchetypeLoader() {
        super(GSON, "weapon_archetypes");
    }

    protected void apply(Map<ResourceLocation, JsonElement> object, ResourceManager manager, ProfilerFiller profiler) {
        ITEM_TO_ARCHETYPE.clear();
        for (Map.Entry<ResourceLocation, JsonElement> entry : object.entrySet()) {
            // Parse the JSON and populate ITEM_TO_ARCHETYPE
        	// A missing field or a bad item id in one file is logged and skipped, and the other
        	// files still load. Only the JSON is logged, not the exception.
        	try {
        	// An array or plain value here makes getAsJsonObject throw, and the catch turns that
        	// into a log line.
        	JsonObject json = entry.getValue().getAsJsonObject();
        	if(!(json == null || json.isJsonNull()))
            {
                // An id without a namespace lands under minecraft, so "iron_sword" becomes the key
                // minecraft:iron_sword, and a later file for the same item replaces the earlier
                // entry.
                ResourceLocation itemId = ResourceLocation.parse(json.get("item").getAsString());
                String archetype = json.get("archetype").getAsString();
                ITEM_TO_ARCHETYPE.put(itemId, WeaponArchetypesRegistry.getWeaponArchetypeRecord().getArchetype(archetype));
            }} catch (Exception e) {
                VanguardMod.LOGGER.error("Error processing JSON file: {}", entry.getValue());
            }
        }
        VanguardMod.LOGGER.info("Loaded {} weapon archetypes", ITEM_TO_ARCHETYPE.size());
    }

    @Override
    protected void m_5787_(Map<ResourceLocation, JsonElement> object, ResourceManager manager, ProfilerFiller profiler) {
        // Passes its arguments through to apply unchanged.
        apply(object, manager, profiler);
    }
}
