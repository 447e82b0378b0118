/*
 * Wraps a baked model so a subclass can pick a different model per item stack. Every rendering
 * query is forwarded to the wrapped original except m_7343_, which returns an ItemOverrides whose
 * m_173464_ asks getModelFromStack for a location. When the subclass supplies one, the model baked
 * under it is returned; otherwise the model passed to m_173464_ comes back. The ItemOverrides is
 * built with a null missing model and an empty override list, so only the overridden m_173464_
 * body decides the result.
 */
package net.landaza.vanguards_kit.core;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BlockModel;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.Material;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.ModelBakery;
import net.minecraft.client.resources.model.ModelState;
import net.minecraft.client.resources.model.UnbakedModel;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class OverrideItemModel implements BakedModel {

    /**
     * Subclass hook, called once per m_173464_ call: return a location to replace the model for
     * this stack, or an empty Optional to keep it.
     */
    protected abstract Optional<ResourceLocation> getModelFromStack(ItemStack stack);
    /**
     * Source of every delegated query below; it is not the fallback of m_173464_, which uses its
     * own parameter instead.
     */
    private final BakedModel original;
    private final ItemOverrides itemOverrides;

    public OverrideItemModel(BakedModel original, ModelBakery loader) {
        this.original = original;
        BlockModel missing = null;
        // Every method of this anonymous ModelBaker returns null, and the overridden m_173464_
        // below never uses it.
        this.itemOverrides = new ItemOverrides(new ModelBaker() {
            @Override
            public Function<Material, TextureAtlasSprite> getModelTextureGetter() {
                return null;
            }

            @Override
            public BakedModel bake(ResourceLocation pElementLocation, ModelState pTransform, Function<Material, TextureAtlasSprite> pSpecialDependencyOnFunction) {
                return null;
            }

            @Override
            public UnbakedModel m_245361_(ResourceLocation resourceLocation) {
                return null;
            }

            @Nullable
            @Override
            public BakedModel m_245240_(ResourceLocation resourceLocation, ModelState modelState) {
                return null;
            }
        }, missing, Collections.emptyList()) {
            // The parameter original shadows the field of the same name, so the fallback is
            // whatever model the caller passes in, not necessarily the wrapped one.
            public @NotNull BakedModel m_173464_(@NotNull BakedModel original, @NotNull ItemStack itemStack, @Nullable ClientLevel level, @Nullable LivingEntity livingEntity, int seed) {

                Optional<ResourceLocation> override = getModelFromStack(itemStack);
                if (override.isPresent()) {
                    // Looked up on every call by its plain location, under which a model registered
                    // in ModelEvent.RegisterAdditional is baked.
                    return Minecraft.m_91087_().m_91304_().getModel(override.get());
                }

                return original;
            }
        };
    }

    @Override
    public @NotNull ItemOverrides m_7343_() {
        return this.itemOverrides;
    }

    /**
     * Quads, the flags, particle sprite and transforms all come from the wrapped model, so the
     * wrapper draws the same as the original wherever no override applies.
     */
    @Override
    public @NotNull List<BakedQuad> m_213637_(@Nullable BlockState pState, @Nullable Direction pDirection, @NotNull RandomSource pRandom) {
        return original.m_213637_(pState, pDirection, pRandom);
    }

    @Override
    public boolean m_7541_() {
        return original.m_7541_();
    }

    @Override
    public boolean m_7539_() {
        return original.m_7539_();
    }

    @Override
    public boolean m_7547_() {
        return original.m_7547_();
    }

    @Override
    public boolean m_7521_() {
        return original.m_7521_();
    }

    @Override
    public @NotNull TextureAtlasSprite m_6160_() {
        return original.m_6160_();
    }

    @Override
    public ItemTransforms m_7442_() {
        return original.m_7442_();
    }
}
