// Stand-in for Minecraft's TagsProvider: writes each tag it was given as data/<ns>/tags/<folder>/<name>.json.
package net.minecraft.data.tags;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public abstract class TagsProvider<T> implements DataProvider {
    private final PackOutput output;
    private final String folder;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    protected final Map<ResourceLocation, List<String>> builders = new LinkedHashMap<>();

    protected TagsProvider(PackOutput output, String folder, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        this.output = output;
        this.folder = folder;
        this.lookupProvider = lookupProvider;
    }

    protected abstract void m_6577_(HolderLookup.Provider provider);

    protected List<String> builder(TagKey<T> tag) {
        return builders.computeIfAbsent(tag.location(), key -> new ArrayList<>());
    }

    /**
     * Runs synchronously and writes values unchecked, while Minecraft's runs as a future and fails
     * when a tag names entries that do not exist.
     */
    @Override
    public void run() throws IOException {
        m_6577_(lookupProvider.join());
        for (Map.Entry<ResourceLocation, List<String>> tag : builders.entrySet()) {
            JsonObject json = new JsonObject();
            JsonArray values = new JsonArray();
            tag.getValue().forEach(values::add);
            json.add("values", values);
            DataProvider.saveStable(json, output.m_245114_().resolve("data/" + tag.getKey().m_135827_() + "/tags/" + folder + "/" + tag.getKey().m_135815_() + ".json"));
        }
    }

    public interface TagLookup<T> {
        static <T> TagLookup<T> empty() {
            return new TagLookup<>() {
            };
        }
    }
}
