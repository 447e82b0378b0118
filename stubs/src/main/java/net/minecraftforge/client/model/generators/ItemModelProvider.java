// Stand-in for Forge's ItemModelProvider: writes assets/<ns>/models/item/<name>.json with each model's parent.
package net.minecraftforge.client.model.generators;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonObject;

import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.data.ExistingFileHelper;

public abstract class ItemModelProvider implements DataProvider {
    private final PackOutput output;
    protected final String modid;
    private final Map<ResourceLocation, ResourceLocation> parents = new LinkedHashMap<>();

    /**
     * The helper is ignored, while Forge checks that each parent exists.
     */
    public ItemModelProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.modid = modid;
    }

    protected abstract void registerModels();

    public void withExistingParent(String name, ResourceLocation parent) {
        ResourceLocation location = name.contains(":") ? new ResourceLocation(name) : new ResourceLocation(modid, name);
        parents.put(location.m_135815_().contains("/") ? location : new ResourceLocation(location.m_135827_(), "item/" + location.m_135815_()), parent);
    }

    public ResourceLocation modLoc(String name) {
        return new ResourceLocation(modid, name);
    }

    @Override
    public void run() throws IOException {
        registerModels();
        for (Map.Entry<ResourceLocation, ResourceLocation> model : parents.entrySet()) {
            JsonObject json = new JsonObject();
            // Each file holds only a parent, while Forge's builder can add textures and more.
            json.addProperty("parent", model.getValue().toString());
            DataProvider.saveStable(json, output.m_245114_().resolve("assets/" + model.getKey().m_135827_() + "/models/" + model.getKey().m_135815_() + ".json"));
        }
    }

    @Override
    public String m_6055_() {
        return "Item Models: " + modid;
    }
}
