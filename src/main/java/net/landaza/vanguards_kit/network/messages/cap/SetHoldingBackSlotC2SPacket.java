/*
 * Client-to-server message carrying one boolean: whether the sender is holding the back slot. On
 * the server thread, the handler stores it in the sender's vanguard player variables. It then
 * echoes the flag to that client and syncs the full player capability.
 */
package net.landaza.vanguards_kit.network.messages.cap;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.landaza.vanguards_kit.network.cap.vanguard.player.VanguardPlayerCapability;
import net.landaza.vanguards_kit.network.messages.ModMessages;
import net.landaza.vanguards_kit.util.VanguardHelper;

public class SetHoldingBackSlotC2SPacket {
    private final boolean holding;

    public SetHoldingBackSlotC2SPacket(boolean holding) {
        this.holding = holding;
    }

    public SetHoldingBackSlotC2SPacket(FriendlyByteBuf buf) {
        this.holding = buf.readBoolean();
    }

    public void buffer(FriendlyByteBuf buf) {
        buf.writeBoolean(holding);
    }

    /**
     * A null sender leaves all state unchanged, and the packet is marked handled either way.
     */
    public void handler(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null) {
                VanguardHelper.getVanguardPlayerVariables(player).setHoldingBackSlot(holding);
                // Send client update
                ModMessages.sendToPlayer(new SyncHoldingBackSlotS2CPacket(holding), player);
                // Runs after the flag is set, so the synced capability carries the new value.
                VanguardPlayerCapability.PlayerVariables.sync(player);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
