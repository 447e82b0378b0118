/*
 * Fits registered vanguard slots into the creative inventory screen while the slots system is
 * enabled in common config. One hook moves vanguard slot wrappers to new positions as selectTab
 * fills its slot list. The other paints a frame under each registered slot after the background is
 * drawn, on one tab only. Both read creative coordinates from the VanguardSlotsRegistry record, so
 * a slot and its frame sit at the same place.
 */
package net.landaza.vanguards_kit.core.mixin.slots;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.landaza.vanguards_kit.VanguardConfig;
import net.landaza.vanguards_kit.common.inv.slot.VanguardSlot;
import net.landaza.vanguards_kit.core.mixin.accessor.CreativeSlotAccessor;
import net.landaza.vanguards_kit.registry.slots.VanguardSlotsRegistry;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CreativeModeInventoryScreen.class)
public abstract class CreativeInventoryScreenMixin extends EffectRenderingInventoryScreen<CreativeModeInventoryScreen.ItemPickerMenu> {
    @Shadow
    public static CreativeModeTab f_98507_;

    public CreativeInventoryScreenMixin(CreativeModeInventoryScreen.ItemPickerMenu screenHandler, Inventory playerInventory, Component text) {
        super(screenHandler, playerInventory, text);
    }

    /**
     * Wraps only the third NonNullList.add call in selectTab, since ordinal counts from zero;
     * every branch returns the result of the real add.
     */
    @WrapOperation(method = "selectTab", at = @At(value = "INVOKE", target = "Lnet/minecraft/core/NonNullList;add(Ljava/lang/Object;)Z", ordinal = 2))
    private boolean moveSlot(NonNullList<Slot> slots, Object entry, Operation<Boolean> operation) {
        if(!VanguardConfig.COMMON.useSlotsSystem.get())
            return operation.call(slots, entry);

        // Re-wrap vanguard slots so they sit at their creative-screen position
        if(entry instanceof CreativeModeInventoryScreen.SlotWrapper wrapper) {
            // This cast works because CreativeSlotAccessor is mixed into SlotWrapper and exposes
            // its target slot.
            Slot slot = ((CreativeSlotAccessor) wrapper).getSlot();
            // The new wrapper keeps the slot's index and replaces only its position: creative
            // coordinates 10, 20 place the wrapper at 10, 20.
            if(slot instanceof VanguardSlot vanguardSlot)
                return operation.call(slots, new CreativeModeInventoryScreen.SlotWrapper(slot, slot.getSlotIndex(), vanguardSlot.getCreativeX(), vanguardSlot.getCreativeY()));
        }

        return operation.call(slots, entry);
    }

    @Inject(method = "renderBg", at = @At(value = "TAIL"))
    private void drawSlots(GuiGraphics pGuiGraphics, float delta, int mouseX, int mouseY, CallbackInfo ci) {
        if(!VanguardConfig.COMMON.useSlotsSystem.get())
            return;

        // Frames are drawn only when f_98507_ equals the tab that the registry lookup returns for
        // CreativeModeTabs.f_257039_.
        if(f_98507_.equals(BuiltInRegistries.f_279662_.m_6246_(CreativeModeTabs.f_257039_)))
            for(int i = 0; i < VanguardSlotsRegistry.getVanguardSlotsRecord().getSlotsSize(); i++) {
                VanguardSlot slot = VanguardSlotsRegistry.getVanguardSlotsRecord().getSlot(i);
                // The frame is offset from f_97735_ and f_97736_ and moved back one pixel, so the
                // 18 by 18 frame for creative x 10 starts at offset 9.
                pGuiGraphics.m_280163_(ResourceLocation.fromNamespaceAndPath("vanguards_kit", "textures/screens/slot.png"), f_97735_ + slot.getCreativeX() - 1, f_97736_ + slot.getCreativeY() - 1, 0.0F, 0.0F, 18, 18, 18, 18);
            }
    }
}
