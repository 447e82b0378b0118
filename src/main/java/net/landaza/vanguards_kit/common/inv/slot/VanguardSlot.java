package net.landaza.vanguards_kit.common.inv.slot;

import net.minecraft.client.Minecraft;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.landaza.vanguards_kit.network.messages.ModMessages;
import net.landaza.vanguards_kit.network.messages.cap.SetVanguardSlotC2SPacket;

/**
 * Slot that also carries a second position, creativeX and creativeY, used only through the getters
 * below.
 */
public class VanguardSlot extends Slot {
    private final int slotIndex;
    private final int creativeX;
    private final int creativeY;

    public VanguardSlot(SimpleContainer pContainer, int pSlot, int pX, int pY, int creativeX, int creativeY) {
        super(pContainer, pSlot, pX, pY);
        this.slotIndex = pSlot;
        this.creativeX = creativeX;
        this.creativeY = creativeY;
    }

    public int getCreativeX() {
        return creativeX;
    }

    public int getCreativeY() {
        return creativeY;
    }

    @Override
    public void m_6654_() {
        // Sends only on a client, while a local player exists and m_7500_ is true; a dedicated
        // server has no Minecraft class. The packet goes out before super.m_6654_ runs.
        if (FMLEnvironment.dist == Dist.CLIENT && Minecraft.m_91087_().f_91074_ != null && Minecraft.m_91087_().f_91074_.m_7500_()) {
            ModMessages.sendToServer(new SetVanguardSlotC2SPacket(this.m_7993_(), this.getSlotIndex()));
        }
        super.m_6654_();
    }
}
