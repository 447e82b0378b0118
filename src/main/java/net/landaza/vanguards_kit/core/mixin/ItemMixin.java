/*
 * Hooks into vanilla Item methods so that the back-slot holding flag, posture state and battle
 * aspects shape how items are used. A use is first gated by the back slot, then the aspect's use
 * callbacks run, and a broken posture finally overrides the result. While posture is broken, the
 * release of a charged use is cut off entirely. Inventory ticks give stacks an archetype when the
 * posture system is enabled, and crafting can roll a random aspect onto the result.
 */
package net.landaza.vanguards_kit.core.mixin;

import java.util.Random;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.landaza.vanguards_kit.VanguardConfig;
import net.landaza.vanguards_kit.registry.battle_aspects.BattleAspectsRegistry;
import net.landaza.vanguards_kit.util.VanguardHelper;
import net.landaza.vanguards_kit.util.archetype.ArchetypeHelper;
import net.landaza.vanguards_kit.util.aspects.AspectsHelper;
import net.landaza.vanguards_kit.util.posture.PostureHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Item.class)
public class ItemMixin {
    @Inject(method = "use", at = @At("HEAD"), cancellable = true)
    private void use(Level pLevel, Player pPlayer, InteractionHand pUsedHand, CallbackInfoReturnable<InteractionResultHolder<ItemStack>> cir) {
        // The stacks are compared by identity. While the back slot is held, any hand stack other
        // than the back-slot stack object itself is refused, even an equal copy.
        if (VanguardHelper.getVanguardPlayerVariables(pPlayer).isHoldingBackSlot() &&
                pPlayer.m_21120_(pUsedHand) != VanguardHelper.getVanguardPlayerVariables(pPlayer).getBackSlot()) {
            cir.cancel();
            cir.setReturnValue(InteractionResultHolder.m_19098_(pPlayer.m_21120_(pUsedHand)));
        }

        // The aspect's onUse fires only for a use that goes on: not when the back-slot check above
        // has cancelled it, nor while posture is broken.
        if (!cir.isCancelled() && !PostureHelper.getPosture(pPlayer).isBroken() && AspectsHelper.hasAspects(pPlayer.m_21120_(pUsedHand))) {
            AspectsHelper.getAspectFromItem(pPlayer.m_21120_(pUsedHand)).onUse(pLevel, pPlayer, pUsedHand);
        }

        // This is checked again after the aspect block, so a broken posture replaces the return
        // value whatever the earlier steps did.
        if (PostureHelper.getPosture(pPlayer).isBroken()) {
            cir.cancel();
            cir.setReturnValue(InteractionResultHolder.m_19098_(pPlayer.m_21120_(pUsedHand)));
        }
    }

    @Inject(method = "useOn", at = @At("TAIL"), cancellable = true)
    private void useOn(UseOnContext pContext, CallbackInfoReturnable<InteractionResult> cir) {
        assert pContext.m_43723_() != null;

        // At TAIL the vanilla useOn has already run. The aspect's onUseOn fires with no posture
        // check, and when posture is broken only the returned result is replaced.
        if (AspectsHelper.hasAspects(pContext.m_43722_())) {
            AspectsHelper.getAspectFromItem(pContext.m_43722_()).onUseOn(pContext);
        }

        if (PostureHelper.getPosture(pContext.m_43723_()).isBroken()) {
            cir.cancel();
            cir.setReturnValue(InteractionResultHolder.m_19098_(pContext.m_43722_()).m_19089_());
        }
    }

    @Inject(at = @At("TAIL"), method = "inventoryTick")
    private void inventoryTick(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected, CallbackInfo ci) {
        // An archetype is assigned only when the level flag is false, the stack has none yet and
        // the config enables the posture system. With the config off, this hook does nothing.
        if (!pLevel.f_46443_ && !ArchetypeHelper.hasArchetype(pStack) && VanguardConfig.COMMON.usePostureSystem.get()) {
            ArchetypeHelper.assignArchetype(pStack);
        }
    }

    @Inject(method = "releaseUsing", at = @At("HEAD"), cancellable = true)
    private void releaseUsing(ItemStack pStack, Level pLevel, LivingEntity pLivingEntity, int pTimeCharged, CallbackInfo ci) {
        // Injected at HEAD, so cancelling skips the whole vanilla release step while posture is
        // broken.
        if (PostureHelper.getPosture(pLivingEntity).isBroken()) {
            ci.cancel();
        }
    }

    @Inject(method = "onCraftedBy", at = @At("HEAD"), cancellable = true)
    private void onCraftedBy(ItemStack pStack, Level pLevel, Player pPlayer, CallbackInfo ci) {
        Random rand = new Random();
        // nextFloat is uniform in [0, 1), so roughly 15 in 100 crafted stacks without an aspect
        // get one. nextInt picks an index in [0, size), so the registry must hold at least one
        // aspect.
        if (rand.nextFloat() < 0.15 && !AspectsHelper.hasAspects(pStack)) {
            AspectsHelper.applyAspect(pStack, BattleAspectsRegistry.getBattleAspectsRecord().getAspect(rand.nextInt(BattleAspectsRegistry.getBattleAspectsRecord().getBattleAspectsSize())).getId());
        }
    }
}
