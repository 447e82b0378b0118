/*
 * On a critical hit against a living target, raises the event's damage modifier by an amount
 * scaled from a target value; other targets leave it unchanged.
 */
package net.landaza.vanguards_kit.aspects.weapons;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.landaza.vanguards_kit.core.battle_aspects.BattleAspect;

public class PiercingBlow extends BattleAspect
{
    public PiercingBlow(String id)
    {
        super(id, false);
    }

    @Override
    public void onCriticalHit(CriticalHitEvent event)
    {
        if (event.getTarget() instanceof LivingEntity target)
        {
            float currentBonus = event.getDamageModifier();
            float ignoreArmorBonus = target.m_21230_() * 0.25f * 0.04f; // Approximation to ignore 25% of armor value
            // A target value of 20 adds 20 * 0.25 * 0.04 = 0.2, so a modifier of 1.5 becomes 1.7.
            event.setDamageModifier(currentBonus + ignoreArmorBonus);
        }
    }
}
