/*
 * Fills a shared map from item id to armor archetype out of the JSON files in the armor_archetypes
 * data folder. Each reload empties the map first and then adds one entry per readable file. The
 * map therefore holds only the latest load, and a file that fails drops just its own entry.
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
import net.landaza.vanguards_kit.core.armor_archetype.ArmorArchetype;
import net.landaza.vanguards_kit.registry.armor_archetypes.ArmorArchetypesRegistry;

public class ArmorArchetypeLoader extends SimpleJsonResourceReloadListener {
    public static final Map<ResourceLocation, ArmorArchetype> ITEM_TO_ARCHETYPE = new HashMap<>();
    private static final Gson GSON = new Gson();

    public ArmorArchetypeLoader() {
        super(GSON, "armor_archetypes");
    }

    protected void apply(Map<ResourceLocation, JsonElement> object, ResourceManager manager, ProfilerFiller profiler) {
        ITEM_TO_ARCHETYPE.clear();
        for (Map.Entry<ResourceLocation, JsonElement> entry : object.entrySet()) {
            // Parse the JSON and populate ITEM_TO_ARCHETYPE
            // Each file must be an object with string fields "item" and "archetype". Otherwise it
            // is logged and skipped, and the remaining files still load.
            try {
    		JsonObject json = entry.getValue().getAsJsonObject();
            // An id without a namespace lands under minecraft, so "iron_chestplate" becomes the
            // key minecraft:iron_chestplate.
            ResourceLocation itemId = ResourceLocation.parse(json.get("item").getAsString());
            String archetype = json.get("archetype").getAsString();
            // When two files name the same item, the file iterated later replaces the earlier
            // entry.
            ITEM_TO_ARCHETYPE.put(itemId, ArmorArchetypesRegistry.getArmorArchetypeRecord().getArchetype(archetype));
            } catch (Exception e) {
                VanguardMod.LOGGER.error("Error processing JSON file: {}", entry.getValue());
            }
        }
        VanguardMod.LOGGER.info("Loaded {} armor archetypes", ITEM_TO_ARCHETYPE.size());
    }

    @Override
    protected void m_5787_(Map<ResourceLocation, JsonElement> object, ResourceManager manager, ProfilerFiller profiler) {
        // Passes its arguments unchanged to apply, so a call to m_5787_ runs the whole parse
        // above.
        apply(object, manager, profiler);
    }
}
