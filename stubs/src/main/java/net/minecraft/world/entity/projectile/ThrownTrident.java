// Stand-in for Minecraft's ThrownTrident: a thrown trident holding a copy of the stack it was thrown from.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ThrownTrident extends Projectile {
    private final ItemStack tridentItem;

    public ThrownTrident(Level level, ItemStack stack) {
        super(level);
        this.tridentItem = stack.m_41777_();
    }

    public ItemStack m_7941_() {
        return tridentItem.m_41777_();
    }
}
