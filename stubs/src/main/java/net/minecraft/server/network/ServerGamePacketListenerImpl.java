// Stand-in for Minecraft's server-side game connection: handles the player-action packet's hand swap.
package net.minecraft.server.network;

import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public class ServerGamePacketListenerImpl {
    public ServerPlayer f_9743_;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.f_9743_ = player;
    }

    /**
     * Swaps with no spectator check and ignores all other actions, unlike Minecraft.
     */
    public void handlePlayerAction(ServerboundPlayerActionPacket packet) {
        if (packet.m_134285_() == ServerboundPlayerActionPacket.Action.SWAP_ITEM_WITH_OFFHAND) {
            ItemStack offhand = f_9743_.m_21120_(InteractionHand.OFF_HAND);
            f_9743_.m_21008_(InteractionHand.OFF_HAND, f_9743_.m_21120_(InteractionHand.MAIN_HAND));
            f_9743_.m_21008_(InteractionHand.MAIN_HAND, offhand);
        }
    }
}
