/*
 * Attaches posture state to every entity through a Forge capability and saves it as NBT. On each
 * attach event a provider is built around one EntityVariables instance, which gets the entity only
 * when it is a LivingEntity. That state is exposed only under POSTURE_CAPABILITY. EntityVariables
 * sets its maxima from m_21233_() when updateMaxPostureFromHealth is called, clamps posture on
 * load, regenerates it in tick, and sync sends the whole state to the entity and its trackers.
 */
package net.landaza.vanguards_kit.network.cap.vanguard.posture;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.landaza.vanguards_kit.network.event.custom_events.PostureRecoverEvent;
import net.landaza.vanguards_kit.network.messages.ModMessages;
import net.landaza.vanguards_kit.network.messages.cap.SyncVanguardEntityCapabilityPacket;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class PostureCapability {
    /**
     * Resolved through a CapabilityToken; the provider compares requested capabilities against
     * this instance by reference.
     */
    public static final Capability<IPostureCapability> POSTURE_CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {
    });

    @Mod.EventBusSubscriber
    private static class EntityVariablesProvider implements ICapabilitySerializable<CompoundTag> {
        @SubscribeEvent
        public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
            final var provider = new EntityVariablesProvider();
            provider.entityVariables.setEntity(event.getObject() instanceof LivingEntity ? (LivingEntity) event.getObject() : null);
            event.addCapability(ResourceLocation.fromNamespaceAndPath("vanguards_kit", "posture_vars"), provider);
        }

        private final EntityVariables entityVariables = new EntityVariables();
        /**
         * The optional always hands out the same EntityVariables, so capability reads and NBT save
         * and load all act on one shared state.
         */
        private final LazyOptional<EntityVariables> instance = LazyOptional.of(() -> entityVariables);

        public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
            // Any other capability type gets an empty optional.
            return cap == POSTURE_CAPABILITY ? instance.cast() : LazyOptional.empty();
        }

        public CompoundTag serializeNBT() {
            return entityVariables.serializeNBT();
        }

        public void deserializeNBT(CompoundTag nbt) {
            entityVariables.deserializeNBT(nbt);
        }
    }

    public static class EntityVariables implements IPostureCapability {
        private static final Logger LOGGER = LogManager.getLogger(EntityVariables.class);


        private float posture = 100.0f;
        private float maxPosture = 100.0f;
        private float defaultMaxPosture = 100.0f;
        private boolean broken = false;
        private boolean updatedMaxPosture = false;

        public LivingEntity entity;

        public void setEntity(LivingEntity entity) {
            this.entity = entity;
            // With the defaults both values are 100, so this only clamps if posture was raised
            // above maxPosture before the entity was set.
            if (posture > maxPosture) {
                posture = maxPosture;
            }
        }
        /**
         * Sets maxPosture, defaultMaxPosture and posture to 10 * m_21233_() * 0.5; for a value of
         * 20 that gives 100. It runs on the first call, and later only when maxPosture has dropped
         * below defaultMaxPosture, and each run refills posture to full.
         */
        public void updateMaxPostureFromHealth() {
            if (entity != null) {

                if (!updatedMaxPosture || maxPosture < defaultMaxPosture) {
                    maxPosture = 10 * entity.m_21233_() * 0.5f;
                    defaultMaxPosture = 10 * entity.m_21233_() * 0.5f;
                    posture = 10 * entity.m_21233_() * 0.5f;
                    if (posture > maxPosture) {
                        posture = maxPosture;
                    }
                    // This flag is saved in NBT, so a reloaded entity keeps its stored values
                    // instead of being reset on the next call.
                    updatedMaxPosture = true;
                }


            }
        }

        /**
         * Writes every field except the entity reference; deserializeNBT reads back the same five
         * keys.
         */
        public CompoundTag serializeNBT() {
            CompoundTag nbt = new CompoundTag();
            nbt.m_128350_("posture", posture);
            nbt.m_128350_("maxPosture", maxPosture);
            nbt.m_128350_("defaultMaxPosture", defaultMaxPosture);
            nbt.m_128379_("broken", broken);
            nbt.m_128379_("updatedMaxPosture", updatedMaxPosture);
            return nbt;
        }

        public void deserializeNBT(CompoundTag nbt) {
            posture = nbt.m_128457_("posture");
            maxPosture = nbt.m_128457_("maxPosture");
            defaultMaxPosture = nbt.m_128457_("defaultMaxPosture");
            broken = nbt.m_128471_("broken");
            updatedMaxPosture = nbt.m_128471_("updatedMaxPosture");
            // Loaded posture is clamped to 0..maxPosture, so a stored 150 with a max of 100
            // becomes 100, and -5 becomes 0.
            if(posture > maxPosture) posture = maxPosture;
            if(posture < 0) posture = 0;
        }

        /**
         * Entities without the capability yield an empty optional, which makes sync do nothing for
         * them.
         */
        public static LazyOptional<IPostureCapability> getFrom(Entity entity) {
            return entity.getCapability(PostureCapability.POSTURE_CAPABILITY);
        }

        public void syncVariables(Entity entity) {
            // Only players trigger a sync; the argument is checked, not the stored entity field.
            if (entity instanceof Player player) {
                sync(player);
            }
        }

        public static void sync(Entity entity) {
            // The packet carries the capability data and the m_19879_() value of the entity, and
            // goes to the entity itself and everyone tracking it.
            getFrom(entity).ifPresent(data -> ModMessages.INSTANCE.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity),
                    new SyncVanguardEntityCapabilityPacket(data, entity.m_19879_())));
        }

        @Override
        public float getPosture() {
            return posture;
        }

        @Override
        public void setPosture(float posture) {
            this.posture = posture;
        }

        @Override
        public float getMaxPosture() {
            return maxPosture;
        }

        @Override
        public void setMaxPosture(float maxPosture) {
            this.maxPosture = maxPosture;
        }

        @Override
        public boolean isBroken() {
            return broken;
        }

        @Override
        public void setBroken(boolean broken) {
            this.broken = broken;
        }

        @Override
        public float getDefaultMaxPosture() {
            return defaultMaxPosture;
        }

        @Override
        public void tick(Entity entity) {
            // Full posture ends the tick before any recovery event is posted.
            if(posture >= maxPosture) return;

            // Any missing health counts as being in combat
            boolean inCombat = false;
            if(entity instanceof LivingEntity livingEntity && livingEntity.m_21223_() < livingEntity.m_21233_()) {
                inCombat = true;
            }

            if (!inCombat) {
                // Out of combat posture gains 0.5 per tick unless a listener cancels
                // PostureRecoverEvent, since post returns true when cancelled; 99.8 becomes 100.3
                // and is then clamped to 100.
                if(entity instanceof LivingEntity livingEntity && !MinecraftForge.EVENT_BUS.post(new PostureRecoverEvent(livingEntity, 0.5f))) {
                    posture += 0.5f;
                    if(posture > maxPosture) posture = maxPosture;
                }
            } else {
                // In combat posture recovers only while broken, by m_21233_() / 9 per tick, so 18
                // adds 2.0 up to maxPosture. The added amount is recomputed rather than read from
                // the event, so listeners can cancel recovery but not change its size.
                if(isBroken() && entity instanceof LivingEntity livingEntity && !MinecraftForge.EVENT_BUS.post(new PostureRecoverEvent(livingEntity, livingEntity.m_21233_() / 9))) {
                    posture += livingEntity.m_21233_() / 9;
                    if(posture > maxPosture) posture = maxPosture;
                }
            }
        }
    }
}
