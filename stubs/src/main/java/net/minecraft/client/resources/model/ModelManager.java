// Stand-in for Minecraft's ModelManager: one model per item and per item model file, baked when the host loads.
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
}
