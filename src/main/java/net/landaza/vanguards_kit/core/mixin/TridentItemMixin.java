package net.landaza.vanguards_kit.core.mixin;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.level.Level;
import net.landaza.vanguards_kit.util.VanguardHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TridentItem.class)
public class TridentItemMixin {
    /**
     * This runs where vanilla adds the thrown trident to the level, after it copied the stack,
     * when the released stack is the back-slot stack and it is Items.f_42713_, that is, a trident
     * thrown from the back slot.
     */
    @Inject(method = "releaseUsing", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/Level;addFreshEntity(Lnet/minecraft/world/entity/Entity;)Z"))
    private void arsenal$spawnEntity(ItemStack pStack, Level pLevel, LivingEntity pEntityLiving, int pTimeLeft, CallbackInfo ci) {
        if(pEntityLiving instanceof Player player) {
            if(pStack == VanguardHelper.getVanguardPlayerVariables(player).getBackSlot() && pStack.m_150930_(Items.f_42713_)) {
                VanguardHelper.getVanguardPlayerVariables(player).getBackSlot().m_41774_(1);
            }
        }
    }
}
