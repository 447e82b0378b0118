// Stand-in for Minecraft's UseOnContext: who used which stack.
package net.minecraft.world.item.context;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class UseOnContext {
    private final Player player;
    private final InteractionHand hand;

    public UseOnContext(Player player, InteractionHand hand) {
        this.player = player;
        this.hand = hand;
    }

    public Player m_43723_() {
        return player;
    }

    public ItemStack m_43722_() {
        // Reads the hand live, while Minecraft keeps the stack captured at construction.
        return player.m_21120_(hand);
    }
}
