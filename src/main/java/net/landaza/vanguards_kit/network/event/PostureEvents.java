/*
 * Applies a posture meter to living entities through static handlers on the Forge bus. Each hurt
 * event becomes posture damage, and the handler posts PostureDamageEvent and PostureBreakEvent so
 * other listeners can change or cancel them. On a break it marks the posture capability broken,
 * spawns particles and raises the hit's damage. Every handled hit then sends the posture value and
 * broken flag to tracking clients. Each living tick clamps and recovers posture through the
 * capability, clears the broken flag once posture reaches its maximum, and keeps three effects on
 * broken entities.
 */
package net.landaza.vanguards_kit.network.event;

import java.util.Random;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.landaza.vanguards_kit.VanguardConfig;
import net.landaza.vanguards_kit.core.armor_archetype.ArmorArchetype;
import net.landaza.vanguards_kit.core.weapon_archetype.WeaponArchetype;
import net.landaza.vanguards_kit.network.cap.vanguard.posture.PostureCapability;
import net.landaza.vanguards_kit.network.event.custom_events.PostureBreakEvent;
import net.landaza.vanguards_kit.network.event.custom_events.PostureDamageEvent;
import net.landaza.vanguards_kit.network.messages.ModMessages;
import net.landaza.vanguards_kit.network.messages.cap.SyncPostureS2CPacket;
import net.landaza.vanguards_kit.util.archetype.ArchetypeHelper;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PostureEvents {

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // Skips when the entity's m_9236_() has f_46443_ set or an earlier listener cancelled the
        // hurt. The cancel check keeps posture from draining for a hit that never lands.
        if (event.getEntity().m_9236_().f_46443_ || event.isCanceled()) return;
        event.getEntity().getCapability(PostureCapability.POSTURE_CAPABILITY).ifPresent(posture -> {
            // An already broken entity takes no further posture damage and gets no sync packet
            // until the tick handler clears the flag.
            if (posture.isBroken()) return;
            if (!VanguardConfig.COMMON.usePostureSystem.get())
                return;
            // Hits of the f_268671_ damage type never touch posture.
            if (event.getSource().m_276093_(DamageTypes.f_268671_))
                return;
            LivingEntity target = event.getEntity();
            float damage = event.getAmount();
            // Stays f_41583_ when neither source getter yields a living entity, which sends the
            // hit down the no-weapon branch below.
            ItemStack attackersItem = ItemStack.f_41583_;
            boolean wearingFullSet = false;
            ArmorArchetype head = null;
            ArmorArchetype body = null;
            ArmorArchetype legs = null;
            ArmorArchetype feet = null;

            if (event.getSource().m_7639_() instanceof LivingEntity)
                attackersItem = ((LivingEntity) event.getSource().m_7639_()).m_21205_();
            // If both getters return living entities, the m_7640_ entity's m_21205_ item wins
            // because it is assigned last.
            if (event.getSource().m_7640_() instanceof LivingEntity)
                attackersItem = ((LivingEntity) event.getSource().m_7640_()).m_21205_();

            // Only players are checked for armor, so non-player targets never get the set
            // modifier.
            if (target instanceof Player player) {
                if (!(player.m_150109_().f_35975_.get(EquipmentSlot.HEAD.m_20749_())).m_41619_())
                    head = ArchetypeHelper.getArmorArchetype(player.m_150109_().f_35975_.get(EquipmentSlot.HEAD.m_20749_()));
                if (!(player.m_150109_().f_35975_.get(EquipmentSlot.CHEST.m_20749_())).m_41619_())
                    body = ArchetypeHelper.getArmorArchetype(player.m_150109_().f_35975_.get(EquipmentSlot.CHEST.m_20749_()));
                if (!(player.m_150109_().f_35975_.get(EquipmentSlot.LEGS.m_20749_())).m_41619_())
                    legs = ArchetypeHelper.getArmorArchetype(player.m_150109_().f_35975_.get(EquipmentSlot.LEGS.m_20749_()));
                if (!(player.m_150109_().f_35975_.get(EquipmentSlot.FEET.m_20749_())).m_41619_())
                    feet = ArchetypeHelper.getArmorArchetype(player.m_150109_().f_35975_.get(EquipmentSlot.FEET.m_20749_()));

                // A full set needs all four slots to resolve to archetypes that are the same
                // object, compared with == rather than equals. Any empty slot, non-archetype piece
                // or mismatch leaves wearingFullSet false.
                if (head != null && body != null && legs != null && feet != null) {
                    if (head == body && body == legs && legs == feet)
                        wearingFullSet = true;
                    else {
                        wearingFullSet = false;
                    }
                }
            }

            // The branch is taken only when the held stack resolves to a non-null weapon
            // archetype; the lookup is then repeated to fetch it.
            if (!attackersItem.m_41619_() && ArchetypeHelper.getWeaponArchetype(attackersItem) != null) {
                WeaponArchetype weaponArchetype = ArchetypeHelper.getWeaponArchetype(attackersItem);

                // The head's modifier stands for the whole set, since all four pieces match.
                // For example, 3 damage with a weapon posture damage of 15 and a modifier of
                // 0.5 gives (3 * 10 + 15) * 0.5 = 22.5. Listeners may change that amount;
                // cancelling PostureDamageEvent leaves posture unchanged.
                PostureDamageEvent damageEvent = new PostureDamageEvent(target, event.getSource(), wearingFullSet ? (damage * 10.0F + weaponArchetype.getPostureDamage()) * head.getPostureDamageTakenModifier() : (damage * 10.0F + weaponArchetype.getPostureDamage()));
                if (!MinecraftForge.EVENT_BUS.post(damageEvent))
                    posture.setPosture(posture.getPosture() - damageEvent.getPostureDamage());

                // This reads the current posture, so it also fires when the damage event was
                // cancelled but posture was already at or below zero. That happens, for example,
                // after an earlier break event was cancelled.
                if (posture.getPosture() <= 0.0F) {
                    Random random = new Random();

                    // Cancelling PostureBreakEvent skips the extra damage below. The bonus is 4
                    // times the weapon's modifier, so a modifier of 1.5 adds 6 to this hit; the hit
                    // then deals the event's break damage, which listeners may change.
                    PostureBreakEvent breakEvent = new PostureBreakEvent(target, event.getSource(), event.getAmount() + (4.0F * weaponArchetype.getPostureBreakDamageModifier()));
                    if (!MinecraftForge.EVENT_BUS.post(breakEvent)){
                        posture.setBroken(true);
                        // Five particles are spread over x and z offsets in [-1, 1) and a height
                        // from 0.5 to 1.5 above the m_20186_() value. Each has a count of 1 and
                        // zero spread and speed.
                        if (target.m_9236_() instanceof ServerLevel serverWorld) {
                            double x = target.m_20185_();
                            double y = target.m_20186_() + 0.5D;
                            double z = target.m_20189_();
                            for (int i = 0; i < 5; i++) {
                                double offsetX = random.nextDouble() * 2.0D - 1.0D;
                                double offsetY = random.nextDouble();
                                double offsetZ = random.nextDouble() * 2.0D - 1.0D;
                                serverWorld.m_8767_(ParticleTypes.f_123771_,
                                        x + offsetX,
                                        y + offsetY,
                                        z + offsetZ,
                                        1, 0.0D, 0.0D, 0.0D, 0.0D);
                            }
                        }
                        // Replaces the hurt amount, so the break bonus lands on this same hit
                        // rather than on a later one.
                        event.setAmount(breakEvent.getBreakDamage());
                    }
                }

                // Sent on every handled hit, whether or not posture changed, so tracking clients
                // see the new posture and broken flag.
                ModMessages.sendToTracking(event.getEntity(), new SyncPostureS2CPacket(
                        event.getEntity().m_19879_(), posture.getPosture(),
                        posture.isBroken()));
            } else {

                // Same flow as the weapon branch but with no weapon posture bonus. 3 damage gives
                // 30 posture damage, or 15 with a full set whose modifier is 0.5.
                PostureDamageEvent damageEvent = new PostureDamageEvent(target, event.getSource(), wearingFullSet ? (damage * 10.0F) * head.getPostureDamageTakenModifier() : (damage * 10.0F));
                if (!MinecraftForge.EVENT_BUS.post(damageEvent))
                    posture.setPosture(posture.getPosture() - damageEvent.getPostureDamage());

                if (posture.getPosture() <= 0.0F) {
                    Random random = new Random();
                    // Unarmed or unrecognised weapons add a flat 4 damage on break. A hit for 2
                    // becomes 6, unless a listener changes the break damage.
                    PostureBreakEvent breakEvent = new PostureBreakEvent(target, event.getSource(), event.getAmount() + 4.0F);
                    if (!MinecraftForge.EVENT_BUS.post(breakEvent)) {
                        posture.setBroken(true);
                        if (target.m_9236_() instanceof ServerLevel serverWorld) {
                            double x = target.m_20185_();
                            double y = target.m_20186_() + 0.5D;
                            double z = target.m_20189_();
                            for (int i = 0; i < 5; i++) {
                                double offsetX = random.nextDouble() * 2.0D - 1.0D;
                                double offsetY = random.nextDouble();
                                double offsetZ = random.nextDouble() * 2.0D - 1.0D;
                                serverWorld.m_8767_(ParticleTypes.f_123771_,
                                        x + offsetX,
                                        y + offsetY,
                                        z + offsetZ,
                                        1, 0.0D, 0.0D, 0.0D, 0.0D);
                            }
                        }
                        event.setAmount(breakEvent.getBreakDamage());
                    }
                }

                ModMessages.sendToTracking(event.getEntity(), new SyncPostureS2CPacket(
                        event.getEntity().m_19879_(), posture.getPosture(),
                        posture.isBroken()));
            }
        });

    }

    @SubscribeEvent
    public static void onEntityTick(LivingEvent.LivingTickEvent event) {
        // Unlike onLivingHurt, this checks the config before the capability lookup and has no
        // m_9236_() check.
        if (!VanguardConfig.COMMON.usePostureSystem.get())
            return;

        LivingEntity entity = event.getEntity();
        entity.getCapability(PostureCapability.POSTURE_CAPABILITY).ifPresent(cap -> {

            // Only the EntityVariables implementation is handled; other capability implementations
            // are left as they are.
            if (cap instanceof PostureCapability.EntityVariables vars) {
                // Sets the entity once, on the first tick that finds it null.
                if (vars.entity == null)
                    vars.setEntity(entity);

                // Hits can push posture below zero; this clamps it so recovery starts from 0, e.g.
                // -12 becomes 0.
                if (cap.getPosture() < 0.0F)
                    cap.setPosture(0.0F);

                // The maximum is refreshed from health before tick(entity) runs.
                vars.updateMaxPostureFromHealth();
                vars.tick(entity);

                // Posture fully recovered: the entity is no longer staggered
                if (cap.getPosture() == cap.getMaxPosture()) {
                    // The comparison is exact, so the flag clears only once posture sits exactly
                    // at the maximum.
                    cap.setBroken(false);
                }

                // The three effects last 20 ticks at amplifier 225 with all three flags false.
                // They are reapplied every tick while broken, so they lapse within 20 ticks of the
                // flag clearing; the entity is passed as its own source.
                if (cap.isBroken()) {
                    entity.m_147215_(new MobEffectInstance(MobEffects.f_19597_, 20, 225, false, false, false), entity);
                    entity.m_147215_(new MobEffectInstance(MobEffects.f_19613_, 20, 225, false, false, false), entity);
                    entity.m_147215_(new MobEffectInstance(MobEffects.f_19599_, 20, 225, false, false, false), entity);
                }
            }
        });
    }

}
