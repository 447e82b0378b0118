/*
 * Defines a VanguardSlot whose m_5857_ returns true only for tiered items, bows, crossbows,
 * tridents and stacks matching VanguardMod.BACKSLOT_ITEMS.
 */
package net.landaza.vanguards_kit.common.inv.slot;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.TridentItem;
import net.landaza.vanguards_kit.VanguardMod;

public class BackSlot extends VanguardSlot {

    public BackSlot(SimpleContainer pContainer, int pSlot, int pX, int pY, int creativeX, int creativeY) {
        super(pContainer, pSlot, pX, pY, creativeX, creativeY);
    }

    @Override
    public boolean m_5857_(ItemStack stack) {
        // The checks short-circuit at the first match, and instanceof TieredItem also covers every
        // subclass of it without listing them.
        return stack.m_41720_() instanceof TieredItem || stack.m_41720_() instanceof BowItem || stack.m_41720_() instanceof CrossbowItem || stack.m_41720_() instanceof TridentItem || stack.m_204117_(VanguardMod.BACKSLOT_ITEMS);
    }

    @Override
    public void m_5852_(ItemStack pStack) {
        // Only delegates, so behaviour equals VanguardSlot's.
        super.m_5852_(pStack);
    }
}
