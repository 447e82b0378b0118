// Stand-in for Forge's SimpleChannel: each message is encoded, decoded on the other side and handed to its handler.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import standin.Host;

public class SimpleChannel {
    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();
    public final List<Object> delivered = new ArrayList<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public ResourceLocation getName() {
        return name;
    }

    public int messageCount() {
        return messages.size();
    }

    /**
     * The index is ignored and messages are keyed by class alone, while Forge writes the index as
     * each packet's discriminator.
     */
    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        if (messages.containsKey(type)) throw new IllegalStateException("Message registered twice: " + type);
        messages.put(type, new Message<>(encoder, decoder, handler));
    }

    /**
     * Delivers in-process and at once, with Host.serverPlayer as the sender, rather than over a
     * connection.
     */
    public <M> void sendToServer(M message) {
        deliver(message, Host.serverPlayer);
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        if (target.reaches().test(Host.serverPlayer)) deliver(message, null);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, ServerPlayer sender) {
        Message<M> registered = (Message<M>) messages.get(message.getClass());
        if (registered == null) throw new IllegalArgumentException("Unregistered message " + message.getClass());
        FriendlyByteBuf out = new FriendlyByteBuf();
        registered.encoder().accept(message, out);
        M decoded = registered.decoder().apply(new FriendlyByteBuf(out.array()));
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        registered.handler().accept(decoded, () -> context);
        delivered.add(decoded);
    }
}
