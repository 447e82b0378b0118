/*
 * Checks the posture lost when a living entity is hurt. The expected values work out to ten per
 * point of damage, plus one for a tagged iron sword, times 0.7 for a full iron set and again times
 * 0.75 for the posture_hardened aspect. A hit that takes posture below zero breaks it, raises the
 * hurt amount, sends particles and syncs the broken state to the client copy. Listeners on
 * PostureDamageEvent and PostureBreakEvent can cancel each step.
 */
package net.landaza.vanguards_kit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.landaza.vanguards_kit.network.event.custom_events.PostureBreakEvent;
import net.landaza.vanguards_kit.network.event.custom_events.PostureDamageEvent;
import net.landaza.vanguards_kit.util.archetype.ArchetypeHelper;
import net.landaza.vanguards_kit.util.aspects.AspectsHelper;
import net.landaza.vanguards_kit.util.posture.PostureHelper;

import org.junit.jupiter.api.Test;

import standin.Host;

class PostureDamageTest {
    private static ItemStack tagged(String id) {
        ItemStack stack = GameFixture.stack(id);
        ArchetypeHelper.assignArchetype(stack);
        return stack;
    }

    /**
     * Passing the same material twice gives a full set; a different top gives a helmet that breaks
     * the set, as in aMixedSetTakesUnmodifiedDamage.
     */
    private static ServerPlayer armored(String top, String rest) {
        ServerPlayer player = new ServerPlayer(Host.serverLevel, "Knight");
        player.m_8061_(EquipmentSlot.HEAD, tagged(top + "_helmet"));
        player.m_8061_(EquipmentSlot.CHEST, tagged(rest + "_chestplate"));
        player.m_8061_(EquipmentSlot.LEGS, tagged(rest + "_leggings"));
        player.m_8061_(EquipmentSlot.FEET, tagged(rest + "_boots"));
        return player;
    }

    private static float posture(LivingEntity entity) {
        return PostureHelper.getPosture(entity).getPosture();
    }

    @Test
    void hitsDrainPostureByWeaponAndFullSetAndBreakIt() {
        ServerPlayer attacker = new ServerPlayer(Host.serverLevel, "Attacker");
        attacker.m_21008_(InteractionHand.MAIN_HAND, tagged("minecraft:iron_sword"));
        Zombie zombie = Host.spawn(Zombie::new);
        GameFixture.hit(zombie, attacker, 3.0F);
        // Three damage with the tagged iron sword: 100 − (3·10 + 1) = 69.
        assertEquals(100.0F - (3 * 10 + 1.0F), posture(zombie));

        ServerPlayer knight = armored("minecraft:iron", "minecraft:iron");
        GameFixture.hit(knight, Host.spawn(Zombie::new), 2.0F);
        // Two damage against a full iron set: 100 − 2·10·0.7 = 86. The delta allows for 0.7F not
        // being exact as a float.
        assertEquals(100.0F - 2 * 10 * 0.7F, posture(knight), 1e-4);

        try {
            // The shared fixture player is hit so that its client player shows the synced 90. Both
            // are reset to 100 afterwards for later tests.
            GameFixture.hit(GameFixture.PLAYER, zombie, 1.0F);
            assertEquals(90.0F, posture(Minecraft.m_91087_().f_91074_));
        } finally {
            PostureHelper.getPosture(GameFixture.PLAYER).setPosture(100.0F);
            PostureHelper.getPosture(Minecraft.m_91087_().f_91074_).setPosture(100.0F);
        }

        int particles = Host.serverLevel.sentParticles.size();
        // From 10, a 3-damage sword hit costs 31 and leaves −21, so a hit does not clamp posture.
        // The hurt amount becomes 3 + 4·1 = 7, and five particle sends are recorded.
        PostureHelper.getPosture(zombie).setPosture(10.0F);
        LivingHurtEvent breaking = GameFixture.hit(zombie, attacker, 3.0F);
        assertTrue(PostureHelper.getPosture(zombie).isBroken());
        assertEquals(3.0F + 4.0F * 1.0F, breaking.getAmount());
        assertEquals(particles + 5, Host.serverLevel.sentParticles.size());
        LivingEntity clientZombie = Host.clientCopy(zombie);
        // The client copy must show the same negative value and the broken flag.
        assertEquals(-21.0F, posture(clientZombie));
        assertTrue(PostureHelper.getPosture(clientZombie).isBroken());
    }

    @Test
    void aMixedSetTakesUnmodifiedDamage() {
        ServerPlayer player = armored("minecraft:iron", "minecraft:diamond");
        GameFixture.hit(player, Host.spawn(Zombie::new), 2.0F);
        assertEquals(80.0F, posture(player));
    }

    @Test
    void listenersChangeOrCancelPostureDamage() {
        ServerPlayer hardened = armored("minecraft:iron", "minecraft:iron");
        AspectsHelper.applyAspect(hardened.m_6844_(EquipmentSlot.CHEST), "posture_hardened");
        GameFixture.hit(hardened, Host.spawn(Zombie::new), 2.0F);
        // posture_hardened on the chestplate scales once more: 2·10·0.7·0.75 = 10.5, leaving 89.5.
        assertEquals(100.0F - 2 * 10 * 0.7F * 0.75F, posture(hardened), 1e-4);

        Zombie guarded = Host.spawn(Zombie::new);
        // Listeners stay on the global bus for the rest of the run, so each one acts only on its
        // own entity, matched by identity.
        MinecraftForge.EVENT_BUS.addListener((PostureDamageEvent event) -> {
            if (event.getEntity() == guarded) event.setCanceled(true);
        });
        GameFixture.hit(guarded, GameFixture.PLAYER, 5.0F);
        assertEquals(100.0F, posture(guarded));
        assertFalse(PostureHelper.getPosture(Host.clientCopy(guarded)).isBroken());

        Zombie unbreakable = Host.spawn(Zombie::new);
        MinecraftForge.EVENT_BUS.addListener((PostureBreakEvent event) -> {
            if (event.getEntity() == unbreakable) event.setCanceled(true);
        });
        ServerPlayer swordsman = new ServerPlayer(Host.serverLevel, "Swordsman");
        swordsman.m_21008_(InteractionHand.MAIN_HAND, tagged("minecraft:iron_sword"));
        PostureHelper.getPosture(unbreakable).setPosture(10.0F);
        int particles = Host.serverLevel.sentParticles.size();
        // With the break cancelled, the hurt amount stays 3 with no bonus, the flag stays clear
        // and no particles are sent.
        assertEquals(3.0F, GameFixture.hit(unbreakable, swordsman, 3.0F).getAmount());
        assertFalse(PostureHelper.getPosture(unbreakable).isBroken());
        assertEquals(particles, Host.serverLevel.sentParticles.size());
    }

    @Test
    void aBrokenOrClientSideTargetTakesNoPostureDamage() {
        Zombie zombie = Host.spawn(Zombie::new);
        // An already broken target keeps 100, and so does a client-side copy hit by the client
        // player.
        PostureHelper.getPosture(zombie).setBroken(true);
        GameFixture.hit(zombie, GameFixture.PLAYER, 3.0F);
        assertEquals(100.0F, posture(zombie));
        Zombie clientZombie = Host.clientCopy(Host.spawn(Zombie::new));
        GameFixture.hit(clientZombie, Minecraft.m_91087_().f_91074_, 3.0F);
        assertEquals(100.0F, posture(clientZombie));
    }
}
