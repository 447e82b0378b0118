// Stand-in for Minecraft's ServerboundPlayerActionPacket: its action.
package net.minecraft.network.protocol.game;

public class ServerboundPlayerActionPacket {
    /**
     * Holds only three of Minecraft's actions.
     */
    public enum Action {
        START_DESTROY_BLOCK, DROP_ITEM, SWAP_ITEM_WITH_OFFHAND
    }

    private final Action action;

    public ServerboundPlayerActionPacket(Action action) {
        this.action = action;
    }

    public Action m_134285_() {
        return action;
    }
}
