package net.landaza.vanguards_kit.network.messages.cap;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.landaza.vanguards_kit.network.messages.ModMessages;
import net.landaza.vanguards_kit.util.VanguardHelper;

public class SetVanguardSlotC2SPacket {
    private final ItemStack stack;
    private final int slotIndex;

    public SetVanguardSlotC2SPacket(ItemStack stack, int slotIndex) {
        this.stack = stack;
        this.slotIndex = slotIndex;
    }

    public SetVanguardSlotC2SPacket(FriendlyByteBuf buf) {
        this.stack = buf.m_130267_();
        this.slotIndex = buf.m_130242_();
    }

    public void buffer(FriendlyByteBuf buf) {
        buf.m_130055_(stack);
        buf.m_130130_(slotIndex);
    }

    public void handler(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null) {
                SimpleContainer inventory = VanguardHelper.getVanguardPlayerVariables(player).getVanguardInventory();
                // The stack and index come from the client, so only a player in creative mode may
                // set a slot, and the index is checked before use
                if (!player.m_7500_() || slotIndex < 0 || slotIndex >= inventory.m_6643_()) {
                    return;
                }
                inventory.m_6836_(slotIndex, stack.m_41777_());
                player.m_150109_().m_6596_();
                // Send client update; the receiver applies it to its own local player
                ModMessages.sendToPlayer(new SyncVanguardSlotS2CPacket(stack, slotIndex), player);
            }
        });
        ctx.get().setPacketHandled(true);
    }

}
