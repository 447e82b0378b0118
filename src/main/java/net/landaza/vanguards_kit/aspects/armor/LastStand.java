/*
 * A battle aspect that halves damage to a player when the hit would drop them below a quarter of
 * max health.
 */
package net.landaza.vanguards_kit.aspects.armor;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.landaza.vanguards_kit.core.battle_aspects.BattleAspect;

public class LastStand extends BattleAspect {

    public LastStand(String id) {
        super(id, true);
    }

    @Override
    public void onPlayerTakingDamage(LivingDamageEvent event) {
        if (event.getEntity() instanceof Player player) {
            float currentHealth = player.m_21223_();
            float damage = event.getAmount();
            float maxHealth = player.m_21233_();

            // With maxHealth 20 the limit is 5: currentHealth 12 and damage 8 leaves 4, so the hit
            // is cut to 4.
            if (currentHealth - damage < maxHealth * 0.25f) {
                event.setAmount(damage * 0.5f);
                player.m_9236_().m_7605_(player, (byte) 30);
            }
        }
    }

}
