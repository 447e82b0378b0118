/*
 * Drives battle aspect behaviour by posting Forge and mod events directly on
 * MinecraftForge.EVENT_BUS and reading back what the handlers changed: damage amounts, knockback
 * strength, blocked damage, tool damage, mob effects and the calls an addon aspect records in
 * GameFixture.ADDON_ASPECT_CALLS. The helpers build stacks with an aspect applied and new server
 * players who wear or hold them, so most tests share no player state; tests that equip
 * GameFixture.PLAYER or change the config undo it in finally blocks. The cases cover armor
 * aspects, main-hand weapon and tool aspects, the twenty-tick timer of worn aspects under polling,
 * and the aspect config switch.
 */
package net.landaza.vanguards_kit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.landaza.vanguards_kit.network.event.custom_events.PostureBreakEvent;
import net.landaza.vanguards_kit.util.aspects.AspectsHelper;

import org.junit.jupiter.api.Test;

import standin.Host;

class AspectEffectsTest {
    private static ItemStack with(String item, String aspect) {
        ItemStack stack = GameFixture.stack(item);
        AspectsHelper.applyAspect(stack, aspect);
        return stack;
    }

    /**
     * Every requested slot gets an iron helmet carrying the aspect, whatever the slot, so one
     * stack type serves all armor slots.
     */
    private static ServerPlayer wearing(String aspect, EquipmentSlot... slots) {
        ServerPlayer player = new ServerPlayer(Host.serverLevel, "Wearer");
        for (EquipmentSlot slot : slots) player.m_8061_(slot, with("minecraft:iron_helmet", aspect));
        return player;
    }

    private static ServerPlayer holding(ItemStack stack, InteractionHand hand) {
        ServerPlayer player = new ServerPlayer(Host.serverLevel, "Holder");
        player.m_21008_(hand, stack);
        return player;
    }

    /**
     * The attacker is passed as both entity arguments; by(null) gives a source with no attacker.
     */
    private static DamageSource by(Entity attacker) {
        return new DamageSource(DamageTypes.f_268566_, attacker, attacker);
    }

    /**
     * Returns the posted event so assertions can read the fields the handlers changed on it.
     */
    private static <T extends net.minecraftforge.eventbus.api.Event> T post(T event) {
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    @Test
    void armorAspectsActOnTheWearersEventsOncePerAspect() {
        ServerPlayer lastStand = wearing("last_stand", EquipmentSlot.HEAD, EquipmentSlot.CHEST);
        lastStand.m_21153_(10.0F);
        // last_stand is worn on two pieces at 10 health, yet a 6-damage hit drops only to 3, so it
        // acts once per aspect and not once per piece; the level must also record a broadcast of
        // the player's id with 30.
        assertEquals(3.0F, post(new LivingDamageEvent(lastStand, by(null), 6.0F)).getAmount());
        assertTrue(Host.serverLevel.broadcastEvents.contains(lastStand.m_19879_() + ":30"));
        // A 4-damage hit at the same health passes unchanged.
        assertEquals(4.0F, post(new LivingDamageEvent(lastStand, by(null), 4.0F)).getAmount());

        ServerPlayer hardened = wearing("posture_hardened", EquipmentSlot.CHEST);
        // posture_hardened turns 20 break damage into 18, a 10% cut.
        assertEquals(18.0F, post(new PostureBreakEvent(hardened, by(Host.spawn(Zombie::new)), 20.0F)).getBreakDamage(), 1e-4);
        // stonefooted on the feet sets 0.8 knockback to 0, while the same aspect on a held sword
        // leaves 0.8, so that aspect acts only from worn armor.
        assertEquals(0.0F, post(new LivingKnockBackEvent(wearing("stonefooted", EquipmentSlot.FEET), 0.8F, 1, 0)).getStrength());
        assertEquals(0.8F, post(new LivingKnockBackEvent(holding(with("minecraft:iron_sword", "stonefooted"), InteractionHand.MAIN_HAND), 0.8F, 1, 0)).getStrength());
    }

    @Test
    void weaponAndToolAspectsActFromTheMainHand() {
        ServerPlayer shielded = holding(with("minecraft:shield", "iron_wall"), InteractionHand.MAIN_HAND);
        // iron_wall on a main-hand shield changes 10 blocked damage to 8.5.
        assertEquals(8.5F, post(new ShieldBlockEvent(shielded, by(null), 10.0F)).getBlockedDamage(), 1e-4);

        ItemStack axe = with("minecraft:iron_axe", "tool_savant");
        // After m_41721_(200), a hundred break events must leave m_41773_ below 200 but above 100,
        // so the bounds allow for an effect that does not act on every break.
        axe.m_41721_(200);
        ServerPlayer miner = holding(axe, InteractionHand.MAIN_HAND);
        for (int i = 0; i < 100; i++) post(new BlockEvent.BreakEvent(miner));
        assertTrue(axe.m_41773_() < 200 && axe.m_41773_() > 100, "damage " + axe.m_41773_());

        ServerPlayer killer = holding(with("minecraft:iron_sword", "bloodthirst"), InteractionHand.MAIN_HAND);
        post(new LivingDeathEvent(Host.spawn(Zombie::new), by(killer)));
        // A main-hand bloodthirst kill gives the killer the effect with m_19557_ of 100; the same
        // sword in the off hand gives nothing.
        assertEquals(100, killer.m_21124_(MobEffects.f_19600_).m_19557_());
        ServerPlayer offhand = holding(with("minecraft:iron_sword", "bloodthirst"), InteractionHand.OFF_HAND);
        post(new LivingDeathEvent(Host.spawn(Zombie::new), by(offhand)));
        assertFalse(offhand.m_21023_(MobEffects.f_19600_));

        ServerPlayer target = wearing("stonefooted", EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET);
        ServerPlayer critter = holding(with("minecraft:iron_sword", "piercing_blow"), InteractionHand.MAIN_HAND);
        // With four aspect helmets worn by the target, the crit modifier must rise from 1.5 by
        // 0.01 per point of the target's m_21230_.
        assertEquals(1.5F + target.m_21230_() * 0.01F, post(new CriticalHitEvent(critter, target, 1.5F, true)).getDamageModifier(), 1e-5);
    }

    @Test
    void wornAspectsTickEveryTwentyTicksReactToProjectileHitsAndNeverActFromTheHand() {
        GameFixture.ADDON_ASPECT_CALLS.clear();
        ServerPlayer player = GameFixture.PLAYER;
        player.m_8061_(EquipmentSlot.HEAD, with("minecraft:iron_helmet", "iron_will"));
        player.m_8061_(EquipmentSlot.FEET, with("minecraft:iron_boots", "iron_will"));
        try {
            // f_19797_ is set directly to each tick number; of ticks 19 to 21 only one may tick
            // iron_will, and only once, although two pieces carry it and both phases are posted.
            for (int tick = 19; tick <= 21; tick++) {
                player.f_19797_ = tick;
                post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
                post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
            }
            // A projectile hit and a bed sleep each add one call for the wearer, while killing
            // with iron_will on a held sword adds none.
            post(new ProjectileImpactEvent(new Projectile(Host.serverLevel), new EntityHitResult(player)));
            post(new PlayerSleepInBedEvent(player));
            post(new LivingDeathEvent(Host.spawn(Zombie::new), by(holding(with("minecraft:iron_sword", "iron_will"), InteractionHand.MAIN_HAND))));
            assertEquals(List.of("tick Tester", "projectile Tester", "sleep Tester"), GameFixture.ADDON_ASPECT_CALLS);
        } finally {
            player.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
            player.m_8061_(EquipmentSlot.FEET, ItemStack.f_41583_);
        }
    }

    @Test
    void withTenPlayersPolledEveryOtherTickWornAspectsStillTickEveryTwentyTicks() {
        // Ten players in all, the fixture player plus nine guests, are polled on alternate ticks;
        // ticks 2 to 41 are 40 ticks, so the worn aspect must tick exactly twice, and the second
        // run checks the same after the parity shift.
        ServerPlayer player = GameFixture.PLAYER;
        player.m_8061_(EquipmentSlot.HEAD, with("minecraft:iron_helmet", "iron_will"));
        List<ServerPlayer> guests = new ArrayList<>();
        for (int i = 0; i < 9; i++) guests.add(new ServerPlayer(Host.serverLevel, "Guest"));
        guests.forEach(guest -> post(new PlayerEvent.PlayerLoggedInEvent(guest)));
        try {
            for (int run = 0; run < 2; run++) {
                GameFixture.ADDON_ASPECT_CALLS.clear();
                for (int tick = 2; tick <= 41; tick++) {
                    player.f_19797_ = tick;
                    post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
                }
                assertEquals(List.of("tick Tester", "tick Tester"), GameFixture.ADDON_ASPECT_CALLS, "run " + run);
                // One more tick moves this player's polls to the other parity.
                post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
            }
        } finally {
            // Logging the guests out leaves only the fixture player to be polled in later tests.
            guests.forEach(guest -> post(new PlayerEvent.PlayerLoggedOutEvent(guest)));
            player.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
        }
    }

    @Test
    void aspectsStayQuietWithTheConfigOff() throws Exception {
        try {
            // With the third flag off, stonefooted leaves 0.8 knockback, iron_wall leaves 10
            // blocked damage, and combining a sword with the bloodthirst item on the anvil gives
            // an output for which m_41619_ is true.
            GameFixture.writeConfig(true, true, false);
            assertEquals(0.8F, post(new LivingKnockBackEvent(wearing("stonefooted", EquipmentSlot.FEET), 0.8F, 1, 0)).getStrength());
            ServerPlayer shielded = holding(with("minecraft:shield", "iron_wall"), InteractionHand.MAIN_HAND);
            assertEquals(10.0F, post(new ShieldBlockEvent(shielded, by(null), 10.0F)).getBlockedDamage());
            assertTrue(post(new net.minecraftforge.event.AnvilUpdateEvent(GameFixture.stack("minecraft:iron_sword"), GameFixture.stack("vanguards_kit:bloodthirst"), "", 0)).getOutput().m_41619_());
        } finally {
            GameFixture.writeConfig(true, true, true);
        }
    }
}
