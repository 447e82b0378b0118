/*
 * Defines the per-player vanguard capability and the provider that attaches it to players. Each
 * provider owns one PlayerVariables, which holds a container sized from the slots registry and a
 * holding-back-slot flag. The provider exposes it only for PLAYER_VARIABLES_CAPABILITY and
 * forwards NBT calls to it. NBT stores each container slot under that slot's registry ID. The slot
 * setters push the new state to the owner and its trackers through sync, which sends only from a
 * ServerPlayer.
 */
package net.landaza.vanguards_kit.network.cap.vanguard.player;

import java.util.Objects;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.landaza.vanguards_kit.core.slots.VanguardSlotsRecord;
import net.landaza.vanguards_kit.network.messages.ModMessages;
import net.landaza.vanguards_kit.network.messages.cap.SyncVanguardPlayerCapabilityPacket;
import net.landaza.vanguards_kit.registry.slots.VanguardSlotsRegistry;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class VanguardPlayerCapability {
    /**
     * The capability is resolved from the interface type in the token;
     * CapabilityHandler.registerCapabilities declares the same interface.
     */
    public static final Capability<IVanguardPlayerCapability> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {
    });

    @Mod.EventBusSubscriber
    private static class PlayerVariablesProvider implements ICapabilitySerializable<CompoundTag> {

        @SubscribeEvent
        public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
            // FakePlayer instances get no provider from this handler, so getFrom returns an empty
            // optional for them.
            if (event.getObject() instanceof Player player && !(player instanceof FakePlayer)) {
                PlayerVariablesProvider provider = new PlayerVariablesProvider(player);
                // The LazyOptional is not invalidated with the player's capabilities, so that
                // reviveCaps on a removed player makes its data readable again for the clone copy.
                event.addCapability(ResourceLocation.fromNamespaceAndPath("vanguards_kit", "player_main_variables"), provider);
            }
        }

        private final PlayerVariables playerVariables = new PlayerVariables();
        /**
         * Built once per provider, so every getCapability call hands out the same optional around
         * the same PlayerVariables.
         */
        private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

        private PlayerVariablesProvider(Player owner) {
            // The owner is needed by the slot setters, which sync through it after each change.
            this.playerVariables.owner = owner;
        }

        @Override
        public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
            // Any other capability yields an empty optional; the side is ignored.
            return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
        }

        @Override
        public CompoundTag serializeNBT() {
            return playerVariables.serializeNBT();
        }

        @Override
        public void deserializeNBT(CompoundTag nbt) {
            playerVariables.deserializeNBT(nbt);
        }
    }

    public static class PlayerVariables implements IVanguardPlayerCapability {
        private static final Logger log = LogManager.getLogger(PlayerVariables.class);
        private static final ResourceLocation ID = ResourceLocation.fromNamespaceAndPath("vanguards_kit", "player_main_cap");
        /**
         * The record is read once at construction, and both NBT loops iterate over its slot count
         * and IDs.
         */
        VanguardSlotsRecord vanguardSlotsRecord = VanguardSlotsRegistry.getVanguardSlotsRecord();
        private boolean holdingBackSlot = false;
        private Player owner;

        /**
         * Container slot i corresponds to registry entry i, so the container holds exactly as many
         * stacks as the registry lists slots.
         */
        private SimpleContainer vanguard_inventory = new SimpleContainer(VanguardSlotsRegistry.getVanguardSlotsRecord().getSlotsSize());

        @SubscribeEvent
        public static void attach(AttachCapabilitiesEvent<Entity> e) {
            // Unlike the provider's own handler, this one does not exclude FakePlayer, uses a
            // different key, and invalidates its optional along with the player's capabilities.
            if (e.getObject() instanceof Player player) {
                PlayerVariablesProvider provider = new PlayerVariablesProvider(player);
                e.addCapability(ID, provider);
                e.addListener(provider.instance::invalidate);
            }
        }

        @Override
        public CompoundTag serializeNBT() {
            CompoundTag nbt = new CompoundTag();

            CompoundTag vanguard_slots_nbt = new CompoundTag();
            for (int i = 0; i < vanguardSlotsRecord.getSlotsSize(); i++) {
                // Each stack is written into a fresh compound under its slot ID; with two slots
                // the result is {vanguard_slots: {id0: {...}, id1: {...}}, holdingBackSlot: flag}.
                vanguard_slots_nbt.m_128365_(vanguardSlotsRecord.getSlotID(i), vanguard_inventory.m_8020_(i).m_41739_(new CompoundTag()));
            }
            nbt.m_128365_("vanguard_slots", vanguard_slots_nbt);

            nbt.m_128379_("holdingBackSlot", holdingBackSlot);


            return nbt;
        }

        @Override
        public void deserializeNBT(CompoundTag nbt) {
            for (int i = 0; i < vanguardSlotsRecord.getSlotsSize(); i++) {
                // Reads each slot back by the same registry ID and index that serializeNBT used,
                // so the two must agree on the slot list.
                vanguard_inventory.m_6836_(i, ItemStack.m_41712_(nbt.m_128469_("vanguard_slots").m_128469_(vanguardSlotsRecord.getSlotID(i))));
            }
            holdingBackSlot = nbt.m_128471_("holdingBackSlot");

        }

        /**
         * The optional is empty when no provider was attached to this player.
         */
        static public LazyOptional<IVanguardPlayerCapability> getFrom(Player player) {
            return player.getCapability(PLAYER_VARIABLES_CAPABILITY);
        }

        public void syncPlayerVariables(Entity entity) {
            // Casts without checking, so a non-Player entity throws ClassCastException.
            VanguardPlayerCapability.PlayerVariables.sync((Player) entity);
        }

        public static void sync(Player player) {
            if (player instanceof ServerPlayer serverPlayer) {
                // Sends the data together with the player's m_19879_ value to that player and
                // every client tracking it; calls on the client side send nothing.
                VanguardPlayerCapability.PlayerVariables.getFrom(serverPlayer).ifPresent((data) -> ModMessages.INSTANCE.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> serverPlayer), new SyncVanguardPlayerCapabilityPacket(data, serverPlayer.m_19879_())));
            }
        }

        @Override
        public boolean isHoldingBackSlot() {
            return holdingBackSlot;
        }

        @Override
        public void setHoldingBackSlot(boolean holdingBackSlot) {
            this.holdingBackSlot = holdingBackSlot;
        }

        @Override
        public SimpleContainer getVanguardInventory() {
            return vanguard_inventory;
        }

        @Override
        public void setBackSlot(ItemStack itemStack) {
            // Looks up the back slot's index in the registry; requireNonNull throws if no
            // back_slot entry is registered.
            vanguard_inventory.m_6836_(Objects.requireNonNull(VanguardSlotsRegistry.getVanguardSlotsRecord().getSlot("back_slot")).getSlotIndex(), itemStack);
            VanguardPlayerCapability.PlayerVariables.sync(owner);
        }

        public void setVanguardSlot(int vanguardIndex, ItemStack itemStack) {
            // The menu binds container slot i to registry entry i, so vanguardIndex is the
            // container index.
            vanguard_inventory.m_6836_(vanguardIndex, itemStack);
            // Every slot change is sent to the client right away instead of waiting for a save or
            // login sync.
            VanguardPlayerCapability.PlayerVariables.sync(owner);
        }

        @Override
        public ItemStack getBackSlot() {
            // Uses the same registry lookup as setBackSlot, so the getter and the setter always
            // address the same container index.
            return vanguard_inventory.m_8020_(Objects.requireNonNull(VanguardSlotsRegistry.getVanguardSlotsRecord().getSlot("back_slot")).getSlotIndex());
        }
        public ItemStack getVanguardSlot(int vanguardIndex) {
            // No index check is made here; an out-of-range index is handled only by the container
            // itself.
            return vanguard_inventory.m_8020_(vanguardIndex);
        }
    }
}
