/*
 * Item for battle aspects, whose tooltip depends on Screen.m_96638_ and whose name is the same for
 * every stack. When that check is true, the tooltip shows the aspect read from the stack and
 * whether it is for armor or for weapons and tools; otherwise it shows one hint line. The parent's
 * tooltip lines come after these.
 */
package net.landaza.vanguards_kit.items;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.landaza.vanguards_kit.registry.battle_aspects.BattleAspectsRegistry;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BattleAspectItem extends Item {

    public BattleAspectItem(Properties properties) {
        super(properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
    	if (Screen.m_96638_())
        {
            tooltipComponents.add(Component
            		.m_237113_("Battle Aspect: ")
            		.m_130946_(BattleAspectsRegistry.getBattleAspectFromItemStack(stack).getDisplayName().getString())
            		.m_130940_(ChatFormatting.DARK_GRAY));
            
            if(BattleAspectsRegistry.getBattleAspectFromItemStack(stack).isArmorAspect())
            	tooltipComponents.add(Component.m_237113_("For Armor").m_130940_(ChatFormatting.DARK_GRAY));
            else
            	tooltipComponents.add(Component.m_237113_("For Weapon or Tools").m_130940_(ChatFormatting.DARK_GRAY));
        }
        else if (!tooltipComponents.contains(Component.m_237113_("[Press Shift for more info]").m_130940_(ChatFormatting.DARK_GRAY)))
            tooltipComponents.add(Component.m_237113_("[Press Shift for more info]").m_130940_(ChatFormatting.DARK_GRAY));

        super.m_7373_(stack, level, tooltipComponents, isAdvanced);
    }
    
    @Override
   	public @NotNull Component m_7626_(@NotNull ItemStack stack)
   	{
   		// Every stack returns this same key, so the aspect shows only in the tooltip.
   		return Component.m_237115_("item.vanguards_kit.battle_aspect.name");
   	}
}
