/*
 * Owns the single vanguards_kit:messages channel, registers the seven packet types on it and wraps
 * the three ways the mod sends them: to the server, to one player, or to everyone tracking an
 * entity. Each packet type supplies its buffer method as encoder, its FriendlyByteBuf constructor
 * as decoder and its handler method.
 */
package net.landaza.vanguards_kit.network.messages;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;
import net.landaza.vanguards_kit.network.messages.cap.SetHoldingBackSlotC2SPacket;
import net.landaza.vanguards_kit.network.messages.cap.SetVanguardSlotC2SPacket;
import net.landaza.vanguards_kit.network.messages.cap.SyncHoldingBackSlotS2CPacket;
import net.landaza.vanguards_kit.network.messages.cap.SyncPostureS2CPacket;
import net.landaza.vanguards_kit.network.messages.cap.SyncVanguardEntityCapabilityPacket;
import net.landaza.vanguards_kit.network.messages.cap.SyncVanguardPlayerCapabilityPacket;
import net.landaza.vanguards_kit.network.messages.cap.SyncVanguardSlotS2CPacket;

public class ModMessages {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both sides report version "1" and accept only a peer whose version string equals it, so a
     * side that lacks the channel or runs a different PROTOCOL_VERSION is refused; change the
     * value whenever the packet list or a packet's layout changes.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(ResourceLocation.fromNamespaceAndPath("vanguards_kit", "messages"),
            () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
    /**
     * Message discriminator counter. register hands out 0 to 6 in call order, so both sides must
     * register the same packets in the same order, and register must run only once, because a
     * second call would go on counting from 7.
     */
    private static int id = 0;

    public static void register() {
        INSTANCE.registerMessage(id++, SetHoldingBackSlotC2SPacket.class, SetHoldingBackSlotC2SPacket::buffer, SetHoldingBackSlotC2SPacket::new, SetHoldingBackSlotC2SPacket::handler);
        INSTANCE.registerMessage(id++, SetVanguardSlotC2SPacket.class, SetVanguardSlotC2SPacket::buffer, SetVanguardSlotC2SPacket::new, SetVanguardSlotC2SPacket::handler);
        INSTANCE.registerMessage(id++, SyncHoldingBackSlotS2CPacket.class, SyncHoldingBackSlotS2CPacket::buffer, SyncHoldingBackSlotS2CPacket::new, SyncHoldingBackSlotS2CPacket::handler);
        INSTANCE.registerMessage(id++, SyncPostureS2CPacket.class, SyncPostureS2CPacket::buffer, SyncPostureS2CPacket::new, SyncPostureS2CPacket::handler);
        INSTANCE.registerMessage(id++, SyncVanguardEntityCapabilityPacket.class, SyncVanguardEntityCapabilityPacket::buffer, SyncVanguardEntityCapabilityPacket::new, SyncVanguardEntityCapabilityPacket::handler);
        INSTANCE.registerMessage(id++, SyncVanguardPlayerCapabilityPacket.class, SyncVanguardPlayerCapabilityPacket::buffer, SyncVanguardPlayerCapabilityPacket::new, SyncVanguardPlayerCapabilityPacket::handler);
        INSTANCE.registerMessage(id++, SyncVanguardSlotS2CPacket.class, SyncVanguardSlotS2CPacket::buffer, SyncVanguardSlotS2CPacket::new, SyncVanguardSlotS2CPacket::handler);
    }

    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }

    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }

    // Reaches every player tracking the entity and the entity itself when it is a player.
    public static <MSG> void sendToTracking(Entity entity, MSG message) {
        INSTANCE.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity), message);
    }
}
