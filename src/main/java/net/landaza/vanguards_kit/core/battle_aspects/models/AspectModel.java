/*
 * Supplies the item model for battle aspects by overriding the stack-to-model lookup of
 * OverrideItemModel. The wrapped original model and the bakery go straight to the superclass.
 */
package net.landaza.vanguards_kit.core.battle_aspects.models;

import java.util.Optional;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelBakery;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.landaza.vanguards_kit.core.OverrideItemModel;

public class AspectModel extends OverrideItemModel {
    public AspectModel(BakedModel original, ModelBakery loader) {
        super(original, loader);
    }

    @Override
    protected Optional<ResourceLocation> getModelFromStack(ItemStack stack) {
        // Every stack maps to the same location, so the chosen model never depends on the stack's
        // contents.
        return Optional.of(new ResourceLocation("vanguards_kit", "item/battle_aspect"));
    }
}
