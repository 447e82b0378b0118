// Stand-in for Forge's PacketDistributor: the one client is reached when it is the player named, or tracks the entity (same level) or is it.
package net.minecraftforge.network;

import java.util.function.BiPredicate;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>((player, client) -> player == client);
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>((entity, client) -> entity == client || entity.m_9236_() == client.m_9236_());

    private final BiPredicate<T, ServerPlayer> reaches;

    private PacketDistributor(BiPredicate<T, ServerPlayer> reaches) {
        this.reaches = reaches;
    }

    public PacketTarget with(Supplier<T> input) {
        T target = input.get();
        return new PacketTarget(client -> client != null && reaches.test(target, client));
    }

    public record PacketTarget(java.util.function.Predicate<ServerPlayer> reaches) {
    }
}
