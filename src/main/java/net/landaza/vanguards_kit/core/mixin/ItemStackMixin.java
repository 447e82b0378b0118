/*
 * Applies the same back-slot and broken-posture gates as the Item hooks, but to ItemStack's use
 * and useOn, and without any aspect callbacks. use is gated at HEAD, while useOn only has its
 * result replaced at TAIL.
 */
package net.landaza.vanguards_kit.core.mixin;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.landaza.vanguards_kit.util.VanguardHelper;
import net.landaza.vanguards_kit.util.posture.PostureHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemStack.class)
public class ItemStackMixin {
    @Inject(method = "use", at = @At("HEAD"), cancellable = true)
    private void use(Level pLevel, Player pPlayer, InteractionHand pUsedHand, CallbackInfoReturnable<InteractionResultHolder<ItemStack>> cir) {
        // This is an identity check again: only the exact back-slot stack object may be used while
        // the back slot is held.
        if (VanguardHelper.getVanguardPlayerVariables(pPlayer).isHoldingBackSlot() &&
                pPlayer.m_21120_(pUsedHand) != VanguardHelper.getVanguardPlayerVariables(pPlayer).getBackSlot()) {
            cir.cancel();
            cir.setReturnValue(InteractionResultHolder.m_19098_(pPlayer.m_21120_(pUsedHand)));
        }

        // This runs even when the back-slot block has already cancelled, and sets the same kind of
        // holder a second time.
        if (PostureHelper.getPosture(pPlayer).isBroken()) {
            cir.cancel();
            cir.setReturnValue(InteractionResultHolder.m_19098_(pPlayer.m_21120_(pUsedHand)));
        }
    }

    @Inject(method = "useOn", at = @At("TAIL"), cancellable = true)
    private void useOn(UseOnContext pContext, CallbackInfoReturnable<InteractionResult> cir) {
        assert pContext.m_43723_() != null;

        // At TAIL the vanilla action has already happened, so a broken posture only changes the
        // reported result.
        if (PostureHelper.getPosture(pContext.m_43723_()).isBroken()) {
            cir.cancel();
            cir.setReturnValue(InteractionResultHolder.m_19098_(pContext.m_43722_()).m_19089_());
        }
    }
}
