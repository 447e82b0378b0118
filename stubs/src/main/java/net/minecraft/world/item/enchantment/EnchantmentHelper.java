// Stand-in for Minecraft's EnchantmentHelper: the vanishing curse check over the stack's Enchantments tag.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    public static boolean m_44924_(ItemStack stack) {
        return stack.m_41782_() && stack.m_41783_().m_128469_("Enchantments").m_128441_("minecraft:vanishing_curse");
    }
}
