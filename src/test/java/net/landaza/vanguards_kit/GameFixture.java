/*
 * Test host set up in a static initializer, which JUnit triggers by loading this class as an
 * extension. The addon's weapon, armor and aspect registers are queued first so Host.loadMods
 * picks them up. The server is then started and one player, Tester, joins. Tests reach that
 * player, the registry lookups, the hit helper, config rewrites and the addon aspect's call log
 * through static members.
 */
package net.landaza.vanguards_kit;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.landaza.vanguards_kit.api.armor_archetype.ArmorArchetypeDeferredRegister;
import net.landaza.vanguards_kit.api.battle_aspects.BattleAspectDeferredRegister;
import net.landaza.vanguards_kit.api.weapon_archetype.WeaponArchetypeDeferredRegister;
import net.landaza.vanguards_kit.core.armor_archetype.ArmorArchetype;
import net.landaza.vanguards_kit.core.battle_aspects.BattleAspect;
import net.landaza.vanguards_kit.core.weapon_archetype.WeaponArchetype;
import net.landaza.vanguards_kit.registry.armor_archetypes.ArmorArchetypesRegistry;
import net.landaza.vanguards_kit.registry.battle_aspects.BattleAspectsRegistry;
import net.landaza.vanguards_kit.registry.weapon_archetypes.WeaponArchetypesRegistry;

import org.junit.jupiter.api.extension.BeforeAllCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

import standin.Host;

/**
 * The tests' host, once per JVM before any test class: an addon queues its registers, the stand-in loader loads the mod
 * and, after it, the addon mod test_addon (src/test/addon), the server starts, one player joins.
 */
public final class GameFixture implements BeforeAllCallback {
    /**
     * Assigned only after the server has started, so any test touching PLAYER has a fully started
     * host.
     */
    public static final ServerPlayer PLAYER;
    /** What the addon's armor aspect iron_will was called for. */
    public static final List<String> ADDON_ASPECT_CALLS = new ArrayList<>();

    static {
        // Every addon weapon, armor and aspect is registered under the "addon" namespace. Names
        // with spaces and capitals are passed exactly as given.
        WeaponArchetypeDeferredRegister weapons = new WeaponArchetypeDeferredRegister("addon");
        weapons.register(() -> new WeaponArchetype("halberd", 1.8F, 1.4F));
        weapons.register(() -> new WeaponArchetype("Great Sword", 2.0F, 1.5F));
        weapons.register(() -> new WeaponArchetype("War Axe", 2.0F, 1.5F));
        WeaponArchetypesRegistry.registerDeferred(weapons);
        ArmorArchetypeDeferredRegister armors = new ArmorArchetypeDeferredRegister("addon");
        armors.register(() -> new ArmorArchetype("plate", 0.5F));
        armors.register(() -> new ArmorArchetype("Heavy Plate", 0.4F));
        ArmorArchetypesRegistry.registerDeferred(armors);
        BattleAspectDeferredRegister aspects = new BattleAspectDeferredRegister("addon");
        // Each overridden hook appends a tag plus, except for kill, the player's name, so tests
        // can assert which hook ran for whom.
        aspects.register(() -> new BattleAspect("iron_will", true) {
            @Override
            public void onTickWhileWearing(Player player) {
                ADDON_ASPECT_CALLS.add("tick " + player.m_7755_().getString());
            }

            @Override
            public void onUse(Level level, Player player, InteractionHand usedHand) {
                ADDON_ASPECT_CALLS.add("use " + player.m_7755_().getString());
            }

            @Override
            public void onPlayerSleep(PlayerSleepInBedEvent event) {
                ADDON_ASPECT_CALLS.add("sleep " + event.getEntity().m_7755_().getString());
            }

            @Override
            public void onKillEntity(LivingEntity player, LivingDeathEvent event) {
                ADDON_ASPECT_CALLS.add("kill");
            }

            @Override
            public void onPlayerHitWithProjectile(LivingEntity player, ProjectileImpactEvent event) {
                ADDON_ASPECT_CALLS.add("projectile " + player.m_7755_().getString());
            }
        });
        aspects.register(() -> new BattleAspect("Swift Strike", false));
        BattleAspectsRegistry.registerDeferred(aspects);

        // The order matters: deferred registers must be queued before loading the mods, and the
        // server must be running before a player can join.
        Host.loadMods();
        Host.startServer();
        PLAYER = Host.joinPlayer("Tester");
    }

    /**
     * Left empty because all setup happens once, in the static initializer, when the class loads.
     */
    @Override
    public void beforeAll(ExtensionContext context) {
    }

    /**
     * Looks the id up in Forge's item registry; the id must include its namespace, for example
     * "minecraft:stick".
     */
    public static Item item(String id) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
    }

    public static ItemStack stack(String id) {
        return new ItemStack(item(id));
    }

    /** Posts the LivingHurtEvent the game posts when the attacker hits the target. */
    public static LivingHurtEvent hit(LivingEntity target, Entity attacker, float amount) {
        // The attacker is both the direct and the causing entity of the damage source. The posted
        // event is returned so callers can read what handlers did to it.
        LivingHurtEvent event = new LivingHurtEvent(target, new DamageSource(DamageTypes.f_268566_, attacker, attacker), amount);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    /** Writes the mod's config file with the three toggles and has the loader read it again. */
    public static void writeConfig(boolean posture, boolean slots, boolean aspects) throws IOException {
        // Overwrites the whole file with only the [general] section. Host.reloadConfigs must
        // follow, or VanguardConfig keeps the old values.
        Path file = Host.gameDir().resolve("config/vanguards_kit-common.toml");
        Files.writeString(file, "[general]\nusePostureSystem = " + posture + "\nuseSlotsSystem = " + slots + "\nuseBattleAspects = " + aspects + "\n");
        Host.reloadConfigs();
    }
}
