/*
 * Server-to-client message naming one slot of the vanguard inventory and the item stack to put
 * there. It carries no player id: on receipt, a client applies it to its own local player through
 * ClientAccess.updateVanguardSlot, which drops out-of-range indices.
 */
package net.landaza.vanguards_kit.network.messages.cap;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class SyncVanguardSlotS2CPacket {
    private final ItemStack stack;
    private final int slotIndex;

    public SyncVanguardSlotS2CPacket(ItemStack stack, int slotIndex) {
        this.stack = stack;
        this.slotIndex = slotIndex;
    }

    public SyncVanguardSlotS2CPacket(FriendlyByteBuf buf) {
        this.stack = buf.m_130267_();
        this.slotIndex = buf.m_130242_();
    }

    /**
     * The stack is written before the index, matching the read order in the buffer constructor.
     */
    public void buffer(FriendlyByteBuf buf) {
        buf.m_130055_(stack);
        buf.m_130130_(slotIndex);
    }

    public void handler(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientAccess.updateVanguardSlot(slotIndex, stack)));
        ctx.get().setPacketHandled(true);
    }
}
