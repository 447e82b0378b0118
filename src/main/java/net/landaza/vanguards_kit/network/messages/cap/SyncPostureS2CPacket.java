/*
 * Server-to-client message with an entity id, that entity's posture value and its broken flag,
 * written and read as int, float, boolean. On receipt, work is queued on the main thread. On a
 * client, ClientAccess.updatePosture then copies both values into the entity's posture capability.
 */
package net.landaza.vanguards_kit.network.messages.cap;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class SyncPostureS2CPacket {
    private final int entityId;
    private final float posture;
    private final boolean broken;

    public SyncPostureS2CPacket(int entityId, float posture, boolean broken) {
        this.entityId = entityId;
        this.posture = posture;
        this.broken = broken;
    }

    public SyncPostureS2CPacket(FriendlyByteBuf buf) {
        this.entityId = buf.readInt();
        this.posture = buf.readFloat();
        this.broken = buf.readBoolean();
    }

    /**
     * The write order must match the buffer constructor's read order, or values decode into the
     * wrong fields.
     */
    public void buffer(FriendlyByteBuf buf) {
        buf.writeInt(entityId);
        buf.writeFloat(posture);
        buf.writeBoolean(broken);
    }

    public void handler(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientAccess.updatePosture(entityId, posture, broken)));
        ctx.get().setPacketHandled(true);
    }
}
