package net.landaza.vanguards_kit.aspects.armor;

import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.landaza.vanguards_kit.core.battle_aspects.BattleAspect;

public class Stonefooted extends BattleAspect {

    public Stonefooted(String id) {
        super(id, true);
    }

    /**
     * This runs for every knockback this hook receives, with no check on source or strength.
     */
    @Override
    public void onPlayerKnockBack(LivingKnockBackEvent event) {
        // Set the knockback strength to 0 to negate any knockback
        event.setStrength(0);
    }
}
