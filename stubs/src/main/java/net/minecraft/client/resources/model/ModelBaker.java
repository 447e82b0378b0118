// Stand-in for Minecraft's ModelBaker with Forge's additions.
package net.minecraft.client.resources.model;

import java.util.function.Function;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;

public interface ModelBaker {
    Function<Material, TextureAtlasSprite> getModelTextureGetter();

    BakedModel bake(ResourceLocation location, ModelState state, Function<Material, TextureAtlasSprite> sprites);

    UnbakedModel m_245361_(ResourceLocation location);

    BakedModel m_245240_(ResourceLocation location, ModelState state);
}
