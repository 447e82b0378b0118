/*
 * Paints an 18 by 18 frame texture under each registered vanguard slot on the survival inventory
 * screen once its background is drawn, when the slots system is enabled.
 */
package net.landaza.vanguards_kit.core.mixin.slots;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.gui.screens.recipebook.RecipeUpdateListener;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.Slot;
import net.landaza.vanguards_kit.VanguardConfig;
import net.landaza.vanguards_kit.registry.slots.VanguardSlotsRegistry;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(InventoryScreen.class)
public abstract class InventoryScreenMixin extends EffectRenderingInventoryScreen<InventoryMenu> implements RecipeUpdateListener {
    @Shadow @Final private RecipeBookComponent f_98833_;

    public InventoryScreenMixin(InventoryMenu screenHandler, Inventory playerInventory, Component text) {
        super(screenHandler, playerInventory, text);
    }

    /**
     * Injected at TAIL so the frames are drawn over the finished background.
     */
    @Inject(method = "renderBg", at = @At(value = "TAIL"))
    private void renderBg(GuiGraphics pGuiGraphics, float pPartialTick, int pMouseX, int pMouseY, CallbackInfo ci) {
        if(!VanguardConfig.COMMON.useSlotsSystem.get())
            return;

        // Loops over the registry's template slots, not the menu's live slots; both carry the same
        // positions because InventoryMenuMixin copies them.
        for(int i = 0; i < VanguardSlotsRegistry.getVanguardSlotsRecord().getSlotsSize(); i++) {
            Slot slot = VanguardSlotsRegistry.getVanguardSlotsRecord().getSlot(i);
            // Uses the inventory coordinates f_40220_ and f_40221_, offset by f_97735_ and
            // f_97736_ and moved back one pixel: a slot at x 77 gets a frame that starts at 76.
            pGuiGraphics.m_280163_(ResourceLocation.fromNamespaceAndPath("vanguards_kit", "textures/screens/slot.png"), f_97735_ + slot.f_40220_ - 1, f_97736_ + slot.f_40221_ - 1, 0.0F, 0.0F, 18, 18, 18, 18);
        }
    }
}
