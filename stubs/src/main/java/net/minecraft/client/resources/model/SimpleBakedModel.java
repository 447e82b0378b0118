// Stand-in for Minecraft's SimpleBakedModel: a model known by the location it was baked from.
package net.minecraft.client.resources.model;

import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public record SimpleBakedModel(ResourceLocation location) implements BakedModel {
    /**
     * Holds no quads, and gives a null sprite and null transforms, where Minecraft's return what
     * the model was built with.
     */
    public List<BakedQuad> m_213637_(BlockState state, Direction direction, RandomSource random) { return List.of(); }
    public boolean m_7541_() { return true; }
    public boolean m_7539_() { return false; }
    public boolean m_7547_() { return false; }
    public boolean m_7521_() { return false; }
    public TextureAtlasSprite m_6160_() { return null; }
    public ItemTransforms m_7442_() { return null; }
    public ItemOverrides m_7343_() { return ItemOverrides.f_111734_; }
}
