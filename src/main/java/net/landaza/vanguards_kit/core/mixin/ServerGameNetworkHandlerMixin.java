/*
 * On the server, releases the back-slot holding flag when a player asks to swap items with the
 * offhand. It runs at the HEAD of handlePlayerAction, so the flag is cleared and synced before the
 * vanilla handler processes the packet.
 */
package net.landaza.vanguards_kit.core.mixin;

import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.landaza.vanguards_kit.network.cap.vanguard.player.VanguardPlayerCapability;
import net.landaza.vanguards_kit.util.VanguardHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerGamePacketListenerImpl.class)
public class ServerGameNetworkHandlerMixin {

    @Shadow public ServerPlayer f_9743_;

    @Inject(method = "handlePlayerAction", at = @At("HEAD"))
    private void swapHands(ServerboundPlayerActionPacket packet, CallbackInfo ci) {
        // Every other action in the packet leaves the flag untouched.
        if (packet.m_134285_() == ServerboundPlayerActionPacket.Action.SWAP_ITEM_WITH_OFFHAND) {
            VanguardHelper.getVanguardPlayerVariables(f_9743_).setHoldingBackSlot(false);
            VanguardPlayerCapability.PlayerVariables.sync(f_9743_);
        }
    }
}
