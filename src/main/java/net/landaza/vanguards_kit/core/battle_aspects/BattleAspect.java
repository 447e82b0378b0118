/*
 * Gives each battle aspect an id, a stored armorAspect flag and a set of hooks, each taking an
 * item-use call, a Forge player or living event, or a posture event. Every hook is empty here, so
 * a subclass overrides only the ones it reacts to. The id forms the location
 * vanguards_kit:battle_aspect.<id> and a display name derived from it, in the same way as
 * ArmorArchetype.
 */
package net.landaza.vanguards_kit.core.battle_aspects;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingBreatheEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDrownEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.landaza.vanguards_kit.network.event.custom_events.PostureBreakEvent;
import net.landaza.vanguards_kit.network.event.custom_events.PostureDamageEvent;
import net.landaza.vanguards_kit.network.event.custom_events.PostureRecoverEvent;

public class BattleAspect {
    private final String id;
    /**
     * Only stored and returned by isArmorAspect; nothing in this class branches on it.
     */
    private final boolean armorAspect;

    public BattleAspect(String id, boolean armorAspect) {
        this.id = id;
        this.armorAspect = armorAspect;
    }

    public boolean isArmorAspect() {
        return armorAspect;
    }

    public String getId() {
        return id;
    }

    public ResourceLocation getRegistryId() {
        // The id is used verbatim, and BattleAspectsRecord compares it against lowercased,
        // underscore-joined queries, so an id with capitals or spaces is never found there.
        return ResourceLocation.fromNamespaceAndPath("vanguards_kit", "battle_aspect." + getId());
    }

    public MutableComponent getDisplayName() {
        // For id x the key is vanguards_kit.battle_aspect.x, the colon swapped for a dot.
        return Component.m_237115_(getRegistryId().toString().replace(":", "."));
    }

    /**
     * onUse gets the level, player and hand separately, while onUseOn receives them bundled in one
     * UseOnContext.
     */
    public void onUse(Level level, Player player, InteractionHand usedHand) {
    }

    public void onUseOn(UseOnContext context) {
    }

    public void onCriticalHit(CriticalHitEvent event) {
    }

    /**
     * Posture hooks come in pairs: onPostureBreak and onDamagePosture take only the event, while
     * onPostureBroken and onPostureDamaged also take a LivingEntity named attacker.
     */
    public void onPostureBreak(PostureBreakEvent event) {
    }

    public void onPostureBroken(LivingEntity attacker, PostureBreakEvent event) {
    }

    public void onPostureRecover(PostureRecoverEvent event) {
    }

    public void onPostureDamaged(LivingEntity attacker, PostureDamageEvent event) {
    }

    public void onDamagePosture(PostureDamageEvent event) {
    }

    /**
     * This hook and the two after it take a LivingEntity named player next to the event, so an
     * override has that entity without reading it from the event.
     */
    public void onDamageEntity(LivingEntity player, LivingHurtEvent event) {
    }

    public void onKillEntity(LivingEntity player, LivingDeathEvent event) {
    }

    public void onPlayerTargeted(LivingEntity player, LivingChangeTargetEvent event) {
    }

    public void onPlayerBeingDamaged(LivingAttackEvent event) {
    }

    public void onPlayerTakingDamage(LivingDamageEvent event) {
    }

    /**
     * Among the hooks taking a Forge event after the targeting hook, only this one also takes a
     * LivingEntity.
     */
    public void onPlayerHitWithProjectile(LivingEntity player, ProjectileImpactEvent event) {
    }

    public void onPlayerDeath(LivingDeathEvent event) {
    }

    public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
    }

    public void onPlayerHeal(LivingHealEvent event) {
    }

    /**
     * The only hook that receives nothing but a Player, with no event, level or context.
     */
    public void onTickWhileWearing(Player player) {
    }

    public void onPlayerKnockBack(LivingKnockBackEvent event) {
    }

    public void onPlayerFall(LivingFallEvent event) {
    }

    public void onPlayerJump(LivingEvent.LivingJumpEvent event) {
    }

    public void onPlayerDrowning(LivingDrownEvent event) {
    }

    public void onPlayerBreathe(LivingBreatheEvent event) {
    }

    /**
     * Shield blocking, block breaking, sleeping and waking hooks each receive just their Forge
     * event, as the knockback, fall, jump, drowning and breathing hooks above do.
     */
    public void onPlayerBlocksWithShield(ShieldBlockEvent event) {
    }

    public void onPlayerBreakBlock(BlockEvent.BreakEvent event) {
    }

    public void onPlayerSleep(PlayerSleepInBedEvent event) {
    }

    public void onPlayerWakesUp(PlayerWakeUpEvent event) {
    }
}
