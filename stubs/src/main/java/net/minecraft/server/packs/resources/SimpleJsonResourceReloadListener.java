// Stand-in for Minecraft's SimpleJsonResourceReloadListener: parses every JSON file of its data folder, skipping broken ones, and applies them.
package net.minecraft.server.packs.resources;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;

import org.apache.logging.log4j.LogManager;

import standin.Host;

public abstract class SimpleJsonResourceReloadListener implements PreparableReloadListener {
    private final Gson gson;
    private final String directory;

    public SimpleJsonResourceReloadListener(Gson gson, String directory) {
        this.gson = gson;
        this.directory = directory;
    }

    protected abstract void m_5787_(Map<ResourceLocation, JsonElement> object, ResourceManager manager, ProfilerFiller profiler);

    @Override
    public void reload() {
        Map<ResourceLocation, JsonElement> parsed = new LinkedHashMap<>();
        Host.resources("data", directory).forEach((location, text) -> {
            try {
                parsed.put(location, gson.fromJson(text, JsonElement.class));
            } catch (JsonParseException e) {
                LogManager.getLogger().error("Couldn't parse data file {} from {}", location, directory, e);
            }
        });
        // Passes null for the manager and profiler, which Minecraft supplies, so overrides here
        // must not use them.
        m_5787_(parsed, null, null);
    }
}
