// Stand-in for Minecraft's AxeItem: mines at its tier's speed (blocks are not simulated).
package net.minecraft.world.item;

import net.minecraft.world.level.block.state.BlockState;

public class AxeItem extends TieredItem {
    public AxeItem(Tiers tier, Properties properties) {
        super(tier, properties);
    }

    @Override
    public float m_8102_(ItemStack stack, BlockState state) {
        return tier.speed;
    }
}
