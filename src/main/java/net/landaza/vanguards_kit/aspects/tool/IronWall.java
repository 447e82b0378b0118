/*
 * Cuts the damage a shield blocks to 85 percent of what the event reports.
 */
package net.landaza.vanguards_kit.aspects.tool;

import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.landaza.vanguards_kit.core.battle_aspects.BattleAspect;

public class IronWall extends BattleAspect
{
    public IronWall(String id)
    {
        super(id, false);
    }

    @Override
    public void onPlayerBlocksWithShield(ShieldBlockEvent event)
    {
        // 15% reduction
        float reduction = event.getBlockedDamage() * 0.15f;
        // A block of 10 damage becomes 10 - 1.5 = 8.5.
        event.setBlockedDamage(event.getBlockedDamage() - reduction);
    }
}
