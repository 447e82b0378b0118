/*
 * Adds archetype lines to item tooltips. For a stack with a weapon or armor archetype, it appends
 * that archetype's display name in gray while Screen.m_96638_() returns true, and otherwise a dark
 * gray prompt line.
 */
package net.landaza.vanguards_kit.network.event;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.landaza.vanguards_kit.core.armor_archetype.ArmorArchetype;
import net.landaza.vanguards_kit.core.weapon_archetype.WeaponArchetype;
import net.landaza.vanguards_kit.util.archetype.ArchetypeHelper;

@Mod.EventBusSubscriber(modid = "vanguards_kit")
public class WeaponArchetypeEvents {

    @SubscribeEvent
    public static void onTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        WeaponArchetype weaponArchetype = ArchetypeHelper.getWeaponArchetype(stack);
        ArmorArchetype armorArchetype = ArchetypeHelper.getArmorArchetype(stack);

        // A stack with both archetypes gets both lines when the condition holds.
        if (weaponArchetype != null) {
            if (Screen.m_96638_()) {
                event.getToolTip().add(Component.m_237113_("Weapon Archetype: ").m_130946_(weaponArchetype.getDisplayName().getString()).m_130940_(ChatFormatting.GRAY));
            } else if (!event.getToolTip().contains(Component.m_237113_("[Press Shift for more info]").m_130940_(ChatFormatting.DARK_GRAY))) {
                event.getToolTip().add(Component.m_237113_("[Press Shift for more info]").m_130940_(ChatFormatting.DARK_GRAY));
            }
        }
        
        if (armorArchetype != null) {
            if (Screen.m_96638_()) {
                // The display name is flattened with getString(), so any styling it carried is
                // replaced by the gray formatting.
                event.getToolTip().add(Component.m_237113_("Armor Archetype: ").m_130946_(armorArchetype.getDisplayName().getString()).m_130940_(ChatFormatting.GRAY));
            } else if (!event.getToolTip().contains(Component.m_237113_("[Press Shift for more info]").m_130940_(ChatFormatting.DARK_GRAY))) {
                event.getToolTip().add(Component.m_237113_("[Press Shift for more info]").m_130940_(ChatFormatting.DARK_GRAY));
            }
        }
    }
}
