// Stand-in for Minecraft's ModelManager (with Forge's getModel(ResourceLocation)): the models the host baked at load, keyed as the game keys them.
package net.minecraft.client.resources.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ModelManager {
    private final Map<ResourceLocation, BakedModel> models = new HashMap<>();
    private final BakedModel missing = new SimpleBakedModel(new ModelResourceLocation(new ResourceLocation("builtin/missing"), "missing"));

    public Map<ResourceLocation, BakedModel> models() {
        return models;
    }

    public BakedModel m_119422_(ModelResourceLocation location) {
        return models.getOrDefault(location, missing);
    }

    public BakedModel getModel(ResourceLocation location) {
        return models.getOrDefault(location, missing);
    }
}
