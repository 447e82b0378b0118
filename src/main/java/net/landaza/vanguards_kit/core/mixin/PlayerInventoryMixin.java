/*
 * Makes the vanilla inventory treat the vanguard back slot as the selected item while the holding
 * flag is set, and drops that flag on actions that change the selection. The flag and the
 * back-slot stack live in the player's vanguard variables. On the client a change goes out as a
 * SetHoldingBackSlotC2SPacket, while on the server the flag is set directly and then synced.
 * Clearing the inventory also clears the vanguard inventory.
 */
package net.landaza.vanguards_kit.core.mixin;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.landaza.vanguards_kit.network.cap.vanguard.player.VanguardPlayerCapability;
import net.landaza.vanguards_kit.network.messages.ModMessages;
import net.landaza.vanguards_kit.network.messages.cap.SetHoldingBackSlotC2SPacket;
import net.landaza.vanguards_kit.util.VanguardHelper;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Inventory.class)
public class PlayerInventoryMixin {
    /**
     * Shadow of the vanilla inventory's Player field, used for every vanguard lookup here. Only
     * clearContent checks it for null.
     */
    @Final
    @Shadow
    public Player f_35978_;

    /**
     * This redirects every caller of getSelected. If the back slot is empty, vanilla's answer is
     * kept and the holding flag is dropped: a client asks the server, the server drops it itself.
     */
    @Inject(method = "getSelected", at = @At("HEAD"), cancellable = true)
    private void mainHandSlot(CallbackInfoReturnable<ItemStack> cir) {
        if (VanguardHelper.getVanguardPlayerVariables(f_35978_).isHoldingBackSlot()) {
            // setReturnValue also cancels the call, so the vanilla lookup is skipped only in this
            // branch.
            if (!VanguardHelper.getVanguardPlayerVariables(f_35978_).getBackSlot().m_41619_()) {
                cir.setReturnValue(VanguardHelper.getVanguardPlayerVariables(f_35978_).getBackSlot());
            } else if (VanguardHelper.isClientSide(f_35978_)) {
                ModMessages.sendToServer(new SetHoldingBackSlotC2SPacket(false));
            } else {
                VanguardHelper.getVanguardPlayerVariables(f_35978_).setHoldingBackSlot(false);
                VanguardPlayerCapability.PlayerVariables.sync(f_35978_);
            }
        }
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void tick(CallbackInfo ci) {
        if (!VanguardHelper.getVanguardPlayerVariables(f_35978_).getBackSlot().m_41619_()) {
            // The back-slot stack gets its per-tick inventory call here, with slot index 0 and the
            // holding flag as the selected argument. An empty back slot is skipped.
            VanguardHelper.getVanguardPlayerVariables(f_35978_).getBackSlot().m_41666_(f_35978_.m_9236_(), f_35978_, 0, VanguardHelper.getVanguardPlayerVariables(f_35978_).isHoldingBackSlot());
        }
    }

    @Inject(method = "getDestroySpeed", at = @At("HEAD"), cancellable = true)
    private void slotBreaking(BlockState block, CallbackInfoReturnable<Float> cir) {
        if (VanguardHelper.getVanguardPlayerVariables(f_35978_).isHoldingBackSlot()) {
            // Mining speed follows the back-slot stack under the same rule as getSelected: a
            // non-empty back slot answers, and an empty one releases the flag.
            if (!VanguardHelper.getVanguardPlayerVariables(f_35978_).getBackSlot().m_41619_()) {
                cir.setReturnValue(VanguardHelper.getVanguardPlayerVariables(f_35978_).getBackSlot().m_41691_(block));
            } else if (VanguardHelper.isClientSide(f_35978_)) {
                ModMessages.sendToServer(new SetHoldingBackSlotC2SPacket(false));
            } else {
                VanguardHelper.getVanguardPlayerVariables(f_35978_).setHoldingBackSlot(false);
                VanguardPlayerCapability.PlayerVariables.sync(f_35978_);
            }
        }
    }

    @Inject(method = "setPickedItem", at = @At("HEAD"))
    private void onPick(CallbackInfo ci) {
        // This hook and onScroll send the release request without a side check, whereas the other
        // hooks branch on side.
        ModMessages.sendToServer(new SetHoldingBackSlotC2SPacket(false));
    }

    @Inject(method = "pickSlot", at = @At("HEAD"))
    private void onSwap(int slot, CallbackInfo ci) {
        // Picking a slot always releases the flag, whether or not it was set, so one packet or one
        // sync goes out on every call.
        if (VanguardHelper.isClientSide(f_35978_)) {
            ModMessages.sendToServer(new SetHoldingBackSlotC2SPacket(false));
        } else {
            VanguardHelper.getVanguardPlayerVariables(f_35978_).setHoldingBackSlot(false);
            VanguardPlayerCapability.PlayerVariables.sync(f_35978_);
        }
    }

    @Inject(method = "swapPaint", at = @At("HEAD"))
    private void onScroll(double scrollAmount, CallbackInfo ci) {
        ModMessages.sendToServer(new SetHoldingBackSlotC2SPacket(false));
    }

    @Inject(method = "clearContent", at = @At("HEAD"))
    private void clearContent(CallbackInfo ci) {
        if (f_35978_ != null) {
            // Injected at HEAD, so the vanguard inventory is cleared before vanilla clears its own
            // contents.
            VanguardHelper.getVanguardPlayerVariables(f_35978_).getVanguardInventory().m_6211_();

            if (VanguardHelper.getVanguardPlayerVariables(f_35978_).isHoldingBackSlot()) {
                if (VanguardHelper.isClientSide(f_35978_)) {
                    ModMessages.sendToServer(new SetHoldingBackSlotC2SPacket(false));
                } else {
                    VanguardHelper.getVanguardPlayerVariables(f_35978_).setHoldingBackSlot(false);
                    VanguardPlayerCapability.PlayerVariables.sync(f_35978_);
                }
            }
        }
    }
}
