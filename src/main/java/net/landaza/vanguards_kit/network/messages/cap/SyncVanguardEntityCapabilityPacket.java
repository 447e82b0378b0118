/*
 * Ships an entity's whole posture capability to the client as NBT, together with the entity id.
 * The sending side serializes the capability when it builds the packet. On a client, the handler
 * deserializes the tag into that entity's capability through ClientAccess.updateEntityCapability.
 */
package net.landaza.vanguards_kit.network.messages.cap;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.landaza.vanguards_kit.network.cap.vanguard.posture.IPostureCapability;

public class SyncVanguardEntityCapabilityPacket {
    private final CompoundTag tag;
    private final int entityId;

    public SyncVanguardEntityCapabilityPacket(FriendlyByteBuf buf) {
        this.tag = buf.m_130261_();
        this.entityId = buf.readInt();
    }

    public SyncVanguardEntityCapabilityPacket(IPostureCapability data, int entityId) {
        this.tag = data.serializeNBT();
        this.entityId = entityId;
    }

    /**
     * The tag goes first, then the id, the same order the buffer constructor reads them.
     */
    public void buffer(FriendlyByteBuf buf) {
        buf.m_130079_(tag);
        buf.writeInt(entityId);
    }

    public void handler(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientAccess.updateEntityCapability(entityId, tag)));
        ctx.get().setPacketHandled(true);
    }
}
