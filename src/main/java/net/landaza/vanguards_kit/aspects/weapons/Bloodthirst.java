package net.landaza.vanguards_kit.aspects.weapons;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.landaza.vanguards_kit.core.battle_aspects.BattleAspect;

public class Bloodthirst extends BattleAspect
{
    public Bloodthirst(String id)
    {
        super(id, false);
    }

    @Override
    public void onKillEntity(LivingEntity killer, LivingDeathEvent event)
    {
        // Only a Player killer gets the effect, for 100 ticks at amplifier 0. Any other
        // LivingEntity passed as killer gets nothing.
        if (killer instanceof Player player)
        {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 100, 0));
        }
    }
}
