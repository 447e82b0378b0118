/*
 * After a living entity's death loot is dropped, this empties a player's vanguard inventory unless
 * the game rule f_46133_ is on. It then releases the back-slot holding flag and syncs it to the
 * client.
 */
package net.landaza.vanguards_kit.core.mixin;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.GameRules;
import net.landaza.vanguards_kit.network.cap.vanguard.player.VanguardPlayerCapability;
import net.landaza.vanguards_kit.util.VanguardHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public class LivingEntityMixin {
    @Inject(method = "dropAllDeathLoot", at = @At("TAIL"))
    public void dropAllDeathLoot(DamageSource pDamageSource, CallbackInfo ci) {
        System.out.println("Dropping all death loot");

        // The mixin target is LivingEntity, so the cast through Object is needed to test for
        // Player. Other entities are left alone.
        if ((Object) this instanceof Player player) {
            if (!player.m_9236_().m_46469_().m_46207_(GameRules.f_46133_)) {
                for (int i = 0; i < VanguardHelper.getVanguardPlayerVariables(player).getVanguardInventory().m_6643_(); i++) {
                    if (!VanguardHelper.getVanguardPlayerVariables(player).getVanguardInventory().m_8020_(i).m_41619_()) {
                        // Stacks for which EnchantmentHelper.m_44924_ returns true are not
                        // dropped, but their slot is still cleared below, so they are removed.
                        if (!EnchantmentHelper.m_44924_(VanguardHelper.getVanguardPlayerVariables(player).getVanguardInventory().m_8020_(i))) {
                            player.m_36176_(VanguardHelper.getVanguardPlayerVariables(player).getVanguardInventory().m_8020_(i), false);
                        }
                        // Each non-empty slot is set to the empty stack after the optional drop,
                        // so every slot ends empty.
                        VanguardHelper.getVanguardPlayerVariables(player).getVanguardInventory().m_6836_(i, ItemStack.f_41583_);
                    }
                }

                // The back slot has just been emptied, so the holding flag is released as well.
                // This runs on the server, so the flag is cleared here and synced to the client.
                if (VanguardHelper.getVanguardPlayerVariables(player).isHoldingBackSlot()) {
                    VanguardHelper.getVanguardPlayerVariables(player).setHoldingBackSlot(false);
                    VanguardPlayerCapability.PlayerVariables.sync(player);
                }
            }
        }
    }
}
