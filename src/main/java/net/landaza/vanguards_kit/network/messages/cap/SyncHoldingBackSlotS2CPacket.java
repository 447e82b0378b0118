/*
 * Server-to-client packet that carries one boolean, the back-slot holding state, written to and
 * read from the buffer as a single boolean; on receipt the handler passes it to
 * ClientAccess.updateHoldingBackSlot.
 */
package net.landaza.vanguards_kit.network.messages.cap;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class SyncHoldingBackSlotS2CPacket {
    private final boolean holding;

    public SyncHoldingBackSlotS2CPacket(boolean holding) {
        this.holding = holding;
    }

    public SyncHoldingBackSlotS2CPacket(FriendlyByteBuf buf) {
        this.holding = buf.readBoolean();
    }

    public void buffer(FriendlyByteBuf buf) {
        buf.writeBoolean(holding);
    }

    public void handler(Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork runs the update on the main thread rather than the network thread, and
        // DistExecutor runs it only on a client, the only side where ClientAccess is reached.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientAccess.updateHoldingBackSlot(holding)));
        ctx.get().setPacketHandled(true);
    }
}
