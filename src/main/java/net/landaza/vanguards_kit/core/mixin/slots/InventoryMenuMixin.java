/*
 * Appends one extra slot per registered vanguard slot to every InventoryMenu as its constructor
 * returns, bound to the owning player's vanguard inventory. Each registered slot serves as a
 * template. Its class is instantiated by reflection with the template's positions, and the index i
 * links the new slot to entry i of that inventory. Nothing is added unless the slots system is
 * enabled and the registry is initialized.
 */
package net.landaza.vanguards_kit.core.mixin.slots;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.RecipeBookMenu;
import net.minecraft.world.inventory.Slot;
import net.landaza.vanguards_kit.VanguardConfig;
import net.landaza.vanguards_kit.common.inv.slot.VanguardSlot;
import net.landaza.vanguards_kit.network.cap.vanguard.player.IVanguardPlayerCapability;
import net.landaza.vanguards_kit.registry.slots.VanguardSlotsRegistry;
import net.landaza.vanguards_kit.util.VanguardHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(InventoryMenu.class)
public abstract class InventoryMenuMixin extends RecipeBookMenu<CraftingContainer> {
    public InventoryMenuMixin(MenuType<?> pMenuType, int pContainerId) {
        super(pMenuType, pContainerId);
    }

    /**
     * Runs at constructor return, so the vanguard slots come after every slot the menu has already
     * created.
     */
    @Inject(method = "<init>", at = @At(value = "RETURN"))
    private void init(Inventory pPlayerInventory, final boolean active, Player owner, CallbackInfo ci) {
        IVanguardPlayerCapability data = VanguardHelper.getVanguardPlayerVariables(owner);

        if(VanguardConfig.COMMON.useSlotsSystem.get())
            if(VanguardSlotsRegistry.isInitialized())
                for(int i = 0; i < VanguardSlotsRegistry.getVanguardSlotsRecord().getSlotsSize(); i++) {
                    VanguardSlot slot = VanguardSlotsRegistry.getVanguardSlotsRecord().getSlot(i);
                    try {

                        // Build a fresh slot of the registered class bound to the player's vanguard inventory
                        Class<? extends VanguardSlot> slotClass = slot.getClass();

                        // Needs a constructor that takes a SimpleContainer and five ints in this
                        // order; i serves as both the container index and the registry position.
                        this.m_38897_(slotClass.getDeclaredConstructor(SimpleContainer.class, int.class, int.class, int.class, int.class, int.class)
                                .newInstance(data.getVanguardInventory(), i, slot.f_40220_, slot.f_40221_, slot.getCreativeX(), slot.getCreativeY()));

                    } catch (Exception e) {
                        // Any reflection failure, such as a missing constructor, still yields a
                        // plain VanguardSlot with the same arguments, so the number of added slots
                        // matches the registry.
                        this.m_38897_(new VanguardSlot(data.getVanguardInventory(), i, slot.f_40220_, slot.f_40221_, slot.getCreativeX(), slot.getCreativeY()));
                    }

                    // Logs to standard output once per slot each time a menu is built, marking
                    // CLIENT when owner.m_9236_().f_46443_ is true.
                    System.out.println("Added slot " + VanguardSlotsRegistry.getVanguardSlotsRecord().getSlotID(i) + " at " + slot.f_40220_ + "," + slot.f_40221_ + " for player " + owner.m_7755_().getString() + " on side: " + (owner.m_9236_().f_46443_ ? "CLIENT" : "SERVER"));
                }
    }
}
