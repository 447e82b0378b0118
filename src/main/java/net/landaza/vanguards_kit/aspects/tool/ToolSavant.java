/*
 * When a player breaks a block and two checks on that player and the stack from m_21205_ pass, a
 * 20 percent roll lowers that stack's m_41773_ value by one.
 */
package net.landaza.vanguards_kit.aspects.tool;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.level.BlockEvent;
import net.landaza.vanguards_kit.core.battle_aspects.BattleAspect;

public class ToolSavant extends BattleAspect
{
    public ToolSavant(String id)
    {
        super(id, false);
    }

    @Override
    public void onPlayerBreakBlock(BlockEvent.BreakEvent event)
    {
        Player player = event.getPlayer();
        if (!player.m_9236_().f_46443_ && player.m_21205_().m_41763_())
        {
            if (player.m_217043_().m_188501_() < 0.2f)
            {
                // Math.max keeps the result at zero or above, so 5 becomes 4 and 0 stays 0.
                player.m_21205_().m_41721_(Math.max(0, player.m_21205_().m_41773_() - 1));
            }
        }
    }
}
