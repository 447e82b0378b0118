/*
 * Keeps each player's vanguard capability data matched between the server and clients by reacting
 * to Forge player lifecycle events. Login, respawn, dimension change, start of tracking and saving
 * each call PlayerVariables.sync, which sends the data from the server to the player and the
 * clients tracking it. On clone, the old player's capability is revived, copied into the new
 * player through NBT, then invalidated. The mod's setup must call registerCapabilities and init
 * itself, and init adds the save listener. Live players are also added to a shared concurrent
 * queue on login.
 */
package net.landaza.vanguards_kit.network.cap;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.ChunkWatchEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.landaza.vanguards_kit.network.cap.vanguard.player.IVanguardPlayerCapability;
import net.landaza.vanguards_kit.network.cap.vanguard.player.VanguardPlayerCapability;
import net.landaza.vanguards_kit.network.cap.vanguard.posture.IPostureCapability;
import net.landaza.vanguards_kit.util.VanguardHelper;
import net.landaza.vanguards_kit.util.posture.PostureHelper;

import org.jetbrains.annotations.Nullable;

@Mod.EventBusSubscriber(modid = "vanguards_kit", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CapabilityHandler {
    /**
     * Holds each player at most once: queuePlayer adds a player and logout removes it.
     */
    private static final Queue<Player> playerQueue = new ConcurrentLinkedQueue<>();
    private static final int BATCH_SIZE = 5;

    private static final ResourceLocation POSTURE_CAP_ID = ResourceLocation.fromNamespaceAndPath("vanguards_kit", "posture");

    /**
     * Declares both capability interfaces to Forge; it carries no annotation, so the mod's setup
     * has to pass it the registration event.
     */
    public static void registerCapabilities(RegisterCapabilitiesEvent e) {
        e.register(IVanguardPlayerCapability.class);
        e.register(IPostureCapability.class);
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent e) {
        // Data is sent before the player is queued, so the client gets its state even when the
        // queue rejects the player.
        VanguardPlayerCapability.PlayerVariables.sync(e.getEntity());
        queuePlayer(e.getEntity());
    }

    public static void queuePlayer(Player player) {
        // Null players and players already queued are skipped; contains walks the whole queue.
        if (player != null && !playerQueue.contains(player)) {
            // Only players for which m_6084_ returns true are offered.
            if (player.m_6084_()) {
                playerQueue.offer(player);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Drops the queue's reference to the departing player; does nothing if the player was
        // never queued.
        playerQueue.remove(event.getEntity());
    }

    /**
     * Private and not annotated, so it only receives save events after init has added it as a
     * listener.
     */
    private static void playerSave(PlayerEvent.SaveToFile event) {
        final Player player = event.getEntity();
        if (player instanceof ServerPlayer) {
            // Prints the player's name and vanguard container to standard output on every save.
            System.out.println("Saving player " + player.m_7755_().getString() + " inv: " + VanguardHelper.getVanguardPlayerVariables(player).getVanguardInventory());
            VanguardPlayerCapability.PlayerVariables.sync(player);
        }
    }

    public static void init(final IEventBus modEventBus) {
        final IEventBus forgeEventBus = MinecraftForge.EVENT_BUS;
        forgeEventBus.addListener(CapabilityHandler::playerSave);
    }

    //Sync for newly tracked entities
    @SubscribeEvent
    public static void onPlayerTrack(final PlayerEvent.StartTracking e) {
        if (e.getTarget() instanceof Player player) {
            //If we start tracking a player we need to sync
            VanguardPlayerCapability.PlayerVariables.sync(player);

            // Also sends the tracking player's own data, so both sides of the new tracking pair
            // are refreshed.
            VanguardPlayerCapability.PlayerVariables.sync(e.getEntity());
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone e) {
        // The original player's capabilities are invalidated when it is removed, so without
        // reviving them getFrom would be empty and nothing would be copied.
        e.getOriginal().reviveCaps();
        // Copies through a serialize/deserialize round trip; if either player lacks the
        // capability, nothing is copied.
        VanguardPlayerCapability.PlayerVariables.getFrom(e.getOriginal()).ifPresent(oldData -> VanguardPlayerCapability.PlayerVariables.getFrom(e.getEntity()).ifPresent(data -> data.deserializeNBT(oldData.serializeNBT())));

        // Effects carry over only when the clone is not caused by death; after a death, the new
        // player starts without them.
        if (!e.isWasDeath()) {
            for (MobEffectInstance instance : e.getOriginal().m_21220_()) {
                e.getEntity().m_7292_(new MobEffectInstance(instance));
            }
            e.getEntity().m_6210_();
        }

        // Invalidates the original's capabilities again once the copy is done, releasing them.
        e.getOriginal().invalidateCaps();
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent e) {
        VanguardPlayerCapability.PlayerVariables.sync(e.getEntity());
        // A respawned player starts with full posture: the current value is set to the maximum
        // reported by the same posture object.
        PostureHelper.getPosture(e.getEntity()).setPosture(PostureHelper.getPosture(e.getEntity()).getMaxPosture());

        if (!e.isEndConquered()) {
        }
    }

    @SubscribeEvent
    public static void onPlayerChangeDimension(PlayerEvent.PlayerChangedDimensionEvent e) {
        VanguardPlayerCapability.PlayerVariables.sync(e.getEntity());
    }

    @SubscribeEvent
    public static void onWatchChunk(final ChunkWatchEvent.Watch e) {
    }

    @Nullable
    public static <T> T getCapability(Entity entity, Capability<T> capability) {
        // Returns the capability value, or null when it is absent; because isPresent is checked
        // first, the exception is reached only if the optional empties between the two calls.
        return entity.getCapability(capability).isPresent() ? entity.getCapability(capability).orElseThrow(() -> new IllegalArgumentException("Lazy optional must not be empty")) : null;
    }
}
