/*
 * Applies server sync data to client-side state. That data is the whole capability NBT of a player
 * or an entity, one item in the local player's vanguard inventory, the holding-back-slot flag, or
 * an entity's posture value and broken flag. Each method reads the current level or player from
 * the shared Minecraft instance. It returns without changing anything when that is null, when the
 * id matches no entity of the needed kind, or when the capability is absent. The packet handlers
 * reach these methods through DistExecutor on the client side only.
 */
package net.landaza.vanguards_kit.network.messages.cap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.landaza.vanguards_kit.network.cap.vanguard.player.VanguardPlayerCapability;
import net.landaza.vanguards_kit.network.cap.vanguard.posture.PostureCapability;
import net.landaza.vanguards_kit.util.VanguardHelper;

public class ClientAccess {

    static final Minecraft minecraft = Minecraft.m_91087_();

    ClientAccess() {
    }

    public static void updatePlayerCapability(int entityId, CompoundTag tag) {
        ClientLevelAccessor.execute(level -> {
            if (level != null) {
                Entity entity = level.m_6815_(entityId);

                // Only players carry the player capability, so any other entity with this id is
                // ignored.
                if (entity instanceof Player player) {
                    VanguardPlayerCapability.PlayerVariables.getFrom(player).ifPresent(data -> data.deserializeNBT(tag));
                    player.m_6210_();
                }
            }
        });
    }

    public static void updateEntityCapability(int entityId, CompoundTag tag) {
        ClientLevelAccessor.execute(level -> {
            if (level != null) {
                Entity entity = level.m_6815_(entityId);

                // An id with no entity in this level is skipped before the capability lookup.
                if (entity == null) {
                    return;
                }
                PostureCapability.EntityVariables.getFrom(entity).ifPresent(data -> data.deserializeNBT(tag));
                entity.m_6210_();
            }
        });
    }

    public static void updateVanguardSlot(int slotIndex, ItemStack stack) {
        if (minecraft.f_91074_ == null) {
            return;
        }
        SimpleContainer inventory = VanguardHelper.getVanguardPlayerVariables(minecraft.f_91074_).getVanguardInventory();
        // An index below 0 or at or above the container's reported bound is dropped rather than
        // written. For example, with a bound of 4, index 4 or -1 changes nothing.
        if (slotIndex >= 0 && slotIndex < inventory.m_6643_()) {
            inventory.m_6836_(slotIndex, stack.m_41777_());
        }
    }

    public static void updateHoldingBackSlot(boolean holding) {
        if (minecraft.f_91074_ != null) {
            VanguardHelper.getVanguardPlayerVariables(minecraft.f_91074_).setHoldingBackSlot(holding);
        }
    }

    public static void updatePosture(int entityId, float posture, boolean broken) {
        ClientLevel level = minecraft.f_91073_;
        if (level == null) {
            return;
        }
        Entity entity = level.m_6815_(entityId);
        if (entity instanceof LivingEntity livingEntity) {
            livingEntity.getCapability(PostureCapability.POSTURE_CAPABILITY).ifPresent(postureCapability -> {
                postureCapability.setPosture(posture);
                postureCapability.setBroken(broken);
            });
        }

    }
}
