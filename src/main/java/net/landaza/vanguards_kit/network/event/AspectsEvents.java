/*
 * Routes game events to the battle aspect stored on item stacks. Weapon-side callbacks go to the
 * non-armor aspect on a player's m_21205_ stack. Armor-side callbacks go through
 * triggerUniqueArmorAspects to each distinct armor aspect among the m_6168_ stacks. A shared
 * concurrent queue of players is filled on login and respawn and emptied on logout and server
 * stop; onServerTick works through it a batch at a time and requeues each player, so the periodic
 * wearing tick rotates through everyone. Anvil, tooltip and wanderer-trade handlers apply or
 * remove aspects, show them and sell the aspect items.
 */
package net.landaza.vanguards_kit.network.event;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.event.TickEvent;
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
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.event.village.WandererTradesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.landaza.vanguards_kit.VanguardConfig;
import net.landaza.vanguards_kit.core.battle_aspects.BattleAspect;
import net.landaza.vanguards_kit.network.event.custom_events.PostureBreakEvent;
import net.landaza.vanguards_kit.network.event.custom_events.PostureDamageEvent;
import net.landaza.vanguards_kit.network.event.custom_events.PostureRecoverEvent;
import net.landaza.vanguards_kit.registry.battle_aspects.BattleAspectsRegistry;
import net.landaza.vanguards_kit.util.aspects.AspectsHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Mod.EventBusSubscriber(modid = "vanguards_kit")
public class AspectsEvents {

    /**
     * Shared by the login, logout, respawn, stop and tick handlers. A player is meant to appear
     * once: queuePlayer checks contains before offering, and onServerTick offers a player again
     * only after polling it out.
     */
    private static final Queue<Player> playerQueue = new ConcurrentLinkedQueue<>();
    /**
     * Upper bound on players handled per server tick. With 12 players queued, a tick handles 5, so
     * a full pass over the queue takes 3 ticks.
     */
    private static final int BATCH_SIZE = 5;

    // Player tick logic
    public static void queuePlayer(Player player) {
        // Adds only a non-null player whose m_9236_().f_46443_ is false, who is not already queued
        // and who passes m_6084_. Otherwise nothing happens, so repeated calls for one player
        // leave a single entry.
        if (player != null && !player.m_9236_().f_46443_ &&
                !playerQueue.contains(player) && player.m_6084_()) {
            playerQueue.offer(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        queuePlayer(event.getEntity());
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Without this removal, onServerTick would keep handling a player who has left. remove
        // matches by equals and drops one entry.
        playerQueue.remove(event.getEntity());
    }

    // Processes a few queued players per tick and puts the living ones back at the end of the queue
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // ServerTickEvent fires in both the START and END phases; returning on all but END makes
        // the batch run once per tick.
        if (event.phase != TickEvent.Phase.END) return;

        // Capping at the current size stops a player who was offered back at the end from being
        // polled again in the same tick. With 3 queued, the loop runs 3 times, not 5.
        int remaining = Math.min(BATCH_SIZE, playerQueue.size());
        while (remaining-- > 0) {
            Player player = playerQueue.poll();
            // A player who fails m_6084_ is not offered back, so it drops out until queuePlayer
            // adds it again, as onRespawn does.
            if (player != null && player.m_6084_()) {
                processPlayerTicks(player);
                playerQueue.offer(player);
            }
        }
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // Matches by m_20148_ rather than by reference, so an entry is removed even when it is a
        // different Player object from the one this event carries. Queueing afterwards leaves
        // exactly one entry for that id.
        playerQueue.removeIf(player -> player.m_20148_().equals(event.getEntity().m_20148_()));
        queuePlayer(event.getEntity());
    }

    @SubscribeEvent
    public static void onStopped(ServerStoppedEvent event) {
        // Emptying the queue here keeps no Player from the stopped server for the next tick
        // handler to poll.
        playerQueue.clear();
    }

    private static void processPlayerTicks(Player player) {
        // The player stays in the rotation while the config value is off; only the aspect callback
        // is skipped.
        if (!VanguardConfig.COMMON.useBattleAspects.get()) return;
        // The armor tick callback runs once in every 20 ticks of f_19797_. With N players queued,
        // each is polled at most every N / BATCH_SIZE ticks rounded up, which is
        // (size + BATCH_SIZE) / BATCH_SIZE while this player is out of the queue, so the check
        // takes in every tick since the previous poll, not only the multiple of 20 itself.
        if (player.f_19797_ % 20 < (playerQueue.size() + BATCH_SIZE) / BATCH_SIZE) {
            // Example: with 7 other players queued, (7 + 5) / 5 is 2, so f_19797_ values of 40 and
            // 41 pass and 42 does not.
            triggerUniqueArmorAspects(player, aspect -> aspect.onTickWhileWearing(player));
        }
    }

    @SubscribeEvent
    public static void onAnvilUpdate(AnvilUpdateEvent event) {
        if (!VanguardConfig.COMMON.useBattleAspects.get()) return;

        ItemStack left = event.getLeft();
        ItemStack right = event.getRight();

        // Null when the right-hand stack is not a registered aspect item.
        BattleAspect aspect = BattleAspectsRegistry.getBattleAspectFromItemStack(right);
        // Acts only when the right slot holds Items.f_42784_ or an aspect item and left.m_41763_()
        // is true. In every other case the event is left untouched.
        if ((right.m_150930_(Items.f_42784_) || aspect != null) && left.m_41763_()) {
            // The result starts from left.m_41777_(), and applyAspect or removeAspect writes to
            // that stack, not to left.
            ItemStack output = left.m_41777_();
            if (!AspectsHelper.hasAspects(left)) {
                // A stack without an aspect can only gain one, so Items.f_42784_ alone on the
                // right, where aspect is null, gives no result.
                if (aspect == null) return;
                // Armor stacks accept only armor aspects, and every other stack accepts only
                // non-armor aspects. A mismatched pair gives no output; a match uses 1 right-hand
                // item at a level cost of 5.
                if (left.m_41720_() instanceof ArmorItem) {
                    if (aspect.isArmorAspect()) {
                        AspectsHelper.applyAspect(output, aspect.getId());
                        event.setOutput(output);
                        event.setMaterialCost(1);
                        event.setCost(5);
                    }
                } else {
                    if (!aspect.isArmorAspect()) {
                        AspectsHelper.applyAspect(output, aspect.getId());
                        event.setOutput(output);
                        event.setMaterialCost(1);
                        event.setCost(5);
                    }
                }
            } else {
                // On a stack that already has an aspect, only Items.f_42784_ removes it. An aspect
                // item on the right then gives no output, so an aspect cannot be swapped for
                // another in one anvil step.
                if (right.m_150930_(Items.f_42784_)) {
                    AspectsHelper.removeAspect(output);
                    event.setOutput(output);
                    event.setMaterialCost(1);
                    event.setCost(5);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onTooltip(ItemTooltipEvent event) {
        if (!VanguardConfig.COMMON.useBattleAspects.get()) return;

        ItemStack stack = event.getItemStack();
        if (!AspectsHelper.hasAspects(stack)) return;

        BattleAspect aspect = AspectsHelper.getAspectFromItem(stack);
        if (aspect != null) {
            // When Screen.m_96638_() is true, the gray aspect-name line is added. Otherwise the
            // dark-gray hint line is added instead.
            if (Screen.m_96638_()) {
                event.getToolTip().add(Component.m_237113_("Battle Aspect: ")
                        .m_130946_(aspect.getDisplayName().getString())
                        .m_130940_(ChatFormatting.GRAY));
            } else {
                // Component equality is used here, so the hint is not added a second time if an
                // equal line is already in the list.
                if (!event.getToolTip().contains(Component.m_237113_("[Press Shift for more info]")
                        .m_130940_(ChatFormatting.DARK_GRAY))) {
                    event.getToolTip().add(Component.m_237113_("[Press Shift for more info]")
                            .m_130940_(ChatFormatting.DARK_GRAY));
                }
            }
        }
    }

    @SubscribeEvent
    public static void onAspectsCriticalHit(CriticalHitEvent event) {
        if (!VanguardConfig.COMMON.useBattleAspects.get()) return;

        Player player = event.getEntity();
        // This is the weapon-side check also used by the next handlers. Only a non-armor aspect on
        // the m_21205_ stack gets the callback; an armor aspect on that stack is ignored.
        if (AspectsHelper.hasAspects(player.m_21205_()) &&
                !AspectsHelper.getAspectFromItem(player.m_21205_()).isArmorAspect()) {
            AspectsHelper.getAspectFromItem(player.m_21205_()).onCriticalHit(event);
        }
    }

    @SubscribeEvent
    public static void onAspectsDamage(LivingHurtEvent event) {
        if (!VanguardConfig.COMMON.useBattleAspects.get()) return;

        // The hurt entity is the event entity, and the aspect holder is the Player returned by the
        // source's m_7639_. Damage from any other source calls nothing.
        if (event.getSource().m_7639_() instanceof Player player) {
            if (AspectsHelper.hasAspects(player.m_21205_()) &&
                    !AspectsHelper.getAspectFromItem(player.m_21205_()).isArmorAspect()) {
                AspectsHelper.getAspectFromItem(player.m_21205_()).onDamageEntity(player, event);
            }
        }
    }

    @SubscribeEvent
    public static void onAspectsKill(LivingDeathEvent event) {
        if (!VanguardConfig.COMMON.useBattleAspects.get()) return;

        // onAspectsUserDeath also subscribes to LivingDeathEvent, so when one player kills
        // another, both the killer's weapon aspect and the victim's armor aspects can run.
        if (event.getSource().m_7639_() instanceof Player player) {
            if (AspectsHelper.hasAspects(player.m_21205_()) &&
                    !AspectsHelper.getAspectFromItem(player.m_21205_()).isArmorAspect()) {
                AspectsHelper.getAspectFromItem(player.m_21205_()).onKillEntity(player, event);
            }
        }
    }

    @SubscribeEvent
    public static void onAspectsUserBlockWithShield(ShieldBlockEvent event) {
        if (!VanguardConfig.COMMON.useBattleAspects.get()) return;

        if (event.getEntity() instanceof Player player) {
            // The m_21205_ stack must itself be a ShieldItem that carries a non-armor aspect; a
            // shield held in any other slot triggers nothing.
            if (AspectsHelper.hasAspects(player.m_21205_()) && player.m_21205_().m_41720_() instanceof ShieldItem &&
                    !AspectsHelper.getAspectFromItem(player.m_21205_()).isArmorAspect()) {
                AspectsHelper.getAspectFromItem(player.m_21205_()).onPlayerBlocksWithShield(event);
            }
        }
    }

    @SubscribeEvent
    public static void onAspectsBreaksBlocks(BlockEvent.BreakEvent event) {
        if (!VanguardConfig.COMMON.useBattleAspects.get()) return;

        Player player = event.getPlayer();
        // The non-armor aspect on the m_21205_ item, the tool that breaks the block, gets the
        // callback.
        if (AspectsHelper.hasAspects(player.m_21205_()) &&
                !AspectsHelper.getAspectFromItem(player.m_21205_()).isArmorAspect()) {
            AspectsHelper.getAspectFromItem(player.m_21205_()).onPlayerBreakBlock(event);
        }
    }

    // Not subscribed: onAspectsUserSleep below already calls onPlayerSleep once per distinct
    // armor aspect, so a sleep reaches each aspect once.
    public static void onAspectsUserSleeps(PlayerSleepInBedEvent event) {
        if (!VanguardConfig.COMMON.useBattleAspects.get()) return;

        Player player = event.getEntity();
        // Calls onPlayerSleep for every stack rather than per distinct id, so two worn pieces with
        // the same aspect would call it twice.
        for (ItemStack stack : player.m_6168_()) {
            if (AspectsHelper.hasAspects(stack) && AspectsHelper.getAspectFromItem(stack).isArmorAspect()) {
                AspectsHelper.getAspectFromItem(stack).onPlayerSleep(event);
            }
        }
    }

    // Runs the action once per distinct armor aspect worn by the player
    private static void triggerUniqueArmorAspects(Player player, Consumer<BattleAspect> action) {
        // triggered.add returns false for an id already seen, so two worn pieces with the same
        // aspect id run the action once. Non-armor aspects on worn stacks are skipped. Calls
        // happen in the iteration order of m_6168_.
        Set<String> triggered = new HashSet<>();
        for (ItemStack stack : player.m_6168_()) {
            if (AspectsHelper.hasAspects(stack)) {
                BattleAspect aspect = AspectsHelper.getAspectFromItem(stack);
                if (aspect.isArmorAspect() && triggered.add(aspect.getId())) {
                    action.accept(aspect);
                }
            }
        }
    }

    /**
     * The armor-side handlers from here to onAspectsUserWakesUp share one shape: the config guard,
     * a check that the affected entity is a Player where the event type needs it, then one call
     * per distinct armor aspect.
     */
    @SubscribeEvent
    public static void onAspectsUserBeingDamaged(LivingAttackEvent event) {
        if (!VanguardConfig.COMMON.useBattleAspects.get()) return;

        if (event.getEntity() instanceof Player player) {
            triggerUniqueArmorAspects(player, aspect -> aspect.onPlayerBeingDamaged(event));
        }
    }

    @SubscribeEvent
    public static void onAspectsUserTakingDamage(LivingDamageEvent event) {
        if (!VanguardConfig.COMMON.useBattleAspects.get()) return;

        if (event.getEntity() instanceof Player player) {
            triggerUniqueArmorAspects(player, aspect -> aspect.onPlayerTakingDamage(event));
        }
    }

    @SubscribeEvent
    public static void onAspectsUserHitWithAProjectile(ProjectileImpactEvent event) {
        if (!VanguardConfig.COMMON.useBattleAspects.get()) return;

        // The event's entity is the projectile; the player is the entity it hit.
        if (event.getRayTraceResult() instanceof EntityHitResult hit && hit.m_82443_() instanceof Player player) {
            triggerUniqueArmorAspects(player, aspect -> aspect.onPlayerHitWithProjectile(player, event));
        }
    }

    @SubscribeEvent
    public static void onAspectsUserDeath(LivingDeathEvent event) {
        if (!VanguardConfig.COMMON.useBattleAspects.get()) return;

        // The player here is the one dying; the killer side is handled by onAspectsKill.
        if (event.getEntity() instanceof Player player) {
            triggerUniqueArmorAspects(player, aspect -> aspect.onPlayerDeath(event));
        }
    }

    @SubscribeEvent
    public static void onAspectsUserRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (!VanguardConfig.COMMON.useBattleAspects.get()) return;

        // No instanceof check is needed because the event's entity is already a Player. onRespawn
        // handles the queue for the same event as a separate subscriber.
        triggerUniqueArmorAspects(event.getEntity(), aspect -> aspect.onPlayerRespawn(event));
    }

    @SubscribeEvent
    public static void onAspectsUserHeal(LivingHealEvent event) {
        if (!VanguardConfig.COMMON.useBattleAspects.get()) return;

        if (event.getEntity() instanceof Player player) {
            triggerUniqueArmorAspects(player, aspect -> aspect.onPlayerHeal(event));
        }
    }

    @SubscribeEvent
    public static void onAspectsUserKnockback(LivingKnockBackEvent event) {
        if (!VanguardConfig.COMMON.useBattleAspects.get()) return;

        if (event.getEntity() instanceof Player player) {
            triggerUniqueArmorAspects(player, aspect -> aspect.onPlayerKnockBack(event));
        }
    }

    @SubscribeEvent
    public static void onAspectsUserFall(LivingFallEvent event) {
        if (!VanguardConfig.COMMON.useBattleAspects.get()) return;

        if (event.getEntity() instanceof Player player) {
            triggerUniqueArmorAspects(player, aspect -> aspect.onPlayerFall(event));
        }
    }

    @SubscribeEvent
    public static void onAspectsUserJump(LivingEvent.LivingJumpEvent event) {
        if (!VanguardConfig.COMMON.useBattleAspects.get()) return;

        if (event.getEntity() instanceof Player player) {
            triggerUniqueArmorAspects(player, aspect -> aspect.onPlayerJump(event));
        }
    }

    @SubscribeEvent
    public static void onAspectsUserDrowning(LivingDrownEvent event) {
        if (!VanguardConfig.COMMON.useBattleAspects.get()) return;

        if (event.getEntity() instanceof Player player) {
            triggerUniqueArmorAspects(player, aspect -> aspect.onPlayerDrowning(event));
        }
    }

    @SubscribeEvent
    public static void onAspectsUserBreathe(LivingBreatheEvent event) {
        if (!VanguardConfig.COMMON.useBattleAspects.get()) return;

        if (event.getEntity() instanceof Player player) {
            triggerUniqueArmorAspects(player, aspect -> aspect.onPlayerBreathe(event));
        }
    }

    @SubscribeEvent
    public static void onAspectsUserTargeted(LivingChangeTargetEvent event) {
        if (!VanguardConfig.COMMON.useBattleAspects.get()) return;

        // Uses the original target, so the aspects of the player first chosen as a target are
        // called even if the event changes the target.
        if (event.getOriginalTarget() instanceof Player player) {
            triggerUniqueArmorAspects(player, aspect -> aspect.onPlayerTargeted(player, event));
        }
    }

    @SubscribeEvent
    public static void onAspectsUserSleep(PlayerSleepInBedEvent event) {
        if (!VanguardConfig.COMMON.useBattleAspects.get()) return;

        triggerUniqueArmorAspects(event.getEntity(), aspect -> aspect.onPlayerSleep(event));
    }

    @SubscribeEvent
    public static void onAspectsUserWakesUp(PlayerWakeUpEvent event) {
        if (!VanguardConfig.COMMON.useBattleAspects.get()) return;

        triggerUniqueArmorAspects(event.getEntity(), aspect -> aspect.onPlayerWakesUp(event));
    }

    @SubscribeEvent
    public static void onAspectsUserPostureBreaks(PostureBreakEvent event) {
        if (!VanguardConfig.COMMON.useBattleAspects.get()) return;

        if (event.getEntity() instanceof Player player) {
            // Each armor aspect on the player whose posture broke is called only when the source's
            // m_7640_ is a LivingEntity. For any other source the lambda does nothing.
            triggerUniqueArmorAspects(player, aspect -> {
                if (event.getDamageSource().m_7640_() instanceof LivingEntity attacker) {
                    aspect.onPostureBroken(attacker, event);
                }
            });
        }

        // This attacker-side check runs whether or not the broken entity is a player. When both
        // sides are players, both blocks run for one event.
        if (event.getDamageSource().m_7640_() instanceof Player attackerPlayer) {
            if (AspectsHelper.hasAspects(attackerPlayer.m_21205_())) {
                BattleAspect aspect = AspectsHelper.getAspectFromItem(attackerPlayer.m_21205_());
                if (!aspect.isArmorAspect()) {
                    aspect.onPostureBreak(event);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onAspectsUserPostureRecovered(PostureRecoverEvent event) {
        if (!VanguardConfig.COMMON.useBattleAspects.get()) return;

        if (event.getEntity() instanceof Player player) {
            triggerUniqueArmorAspects(player, aspect -> aspect.onPostureRecover(event));
        }
    }

    @SubscribeEvent
    public static void onAspectsUserPostureDamage(PostureDamageEvent event) {
        if (!VanguardConfig.COMMON.useBattleAspects.get()) return;

        if (event.getEntity() instanceof Player player) {
            // Defender side: the same rule as posture breaks applies, so armor aspects are called
            // only for a LivingEntity m_7640_.
            triggerUniqueArmorAspects(player, aspect -> {
                if (event.getDamageSource().m_7640_() instanceof LivingEntity attacker) {
                    aspect.onPostureDamaged(attacker, event);
                }
            });
        }

        // Attacker side: a player whose m_21205_ stack has a non-armor aspect gets
        // onDamagePosture, apart from the defender-side calls above.
        if (event.getDamageSource().m_7640_() instanceof Player attackerPlayer) {
            if (AspectsHelper.hasAspects(attackerPlayer.m_21205_())) {
                BattleAspect aspect = AspectsHelper.getAspectFromItem(attackerPlayer.m_21205_());
                if (!aspect.isArmorAspect()) {
                    aspect.onDamagePosture(event);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onWandererTrades(WandererTradesEvent event) {
        // Resolves each registered aspect item supplier with get(), in registry order, before the
        // listings are built.
        List<Item> aspects = new ArrayList<>();
        BattleAspectsRegistry.getAllAspectItems().forEach(aspect ->
                aspects.add(aspect.get())
        );
        System.out.println("Aspects: " + aspects);

        // Adds one generic wandering-trader listing per aspect item, so 3 aspect items add 3
        // listings.
        for (int i = 0; i < BattleAspectsRegistry.getAllAspectItems().size(); i++) {
            ItemStack selling = new ItemStack(aspects.get(i));
            System.out.println("Selling: " + selling);
            event.getGenericTrades().add(getItemListing(selling));

        }
    }

    private static @NotNull VillagerTrades.ItemListing getItemListing(ItemStack selling) {
        // The listing makes a new offer on every call, so each trader's use count is its own, and
        // ignores the entity and random source it is given.
        return new VillagerTrades.ItemListing() {
            @Nullable
            @Override
            public MerchantOffer m_213663_(Entity entity, RandomSource random) {
                // Costs 6 of Items.f_42616_ for the aspect stack. It can be used once before it
                // sells out, gives 1 experience, and has a price multiplier of 0.0F, so the cost
                // is not adjusted.
                return new MerchantOffer(new ItemStack(Items.f_42616_, 6), selling, 1, 1, 0.0F);
            }
        };
    }
}
