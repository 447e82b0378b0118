// Stand-in for Minecraft's TieredItem.
package net.minecraft.world.item;

public class TieredItem extends Item {
    final Tiers tier;

    public TieredItem(Tiers tier, Properties properties) {
        // Overrides a preset durability, which Minecraft would keep.
        super(properties.m_41503_(tier.uses));
        this.tier = tier;
    }
}
