/*
 * Checks the vanguard inventory stored in each player's capability, a two-entry SimpleContainer
 * reached through VanguardHelper. It must survive an NBT round trip, be copied to the new player
 * on a death clone, reach the client after login, tracking, respawn, dimension change and save
 * events, and be kept or dropped on death by game rule. The sync test uses the shared
 * GameFixture.PLAYER, so it clears that player's slots when done.
 */
package net.landaza.vanguards_kit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.landaza.vanguards_kit.network.cap.vanguard.player.VanguardPlayerCapability;
import net.landaza.vanguards_kit.util.VanguardHelper;

import org.junit.jupiter.api.Test;

import standin.Host;

class PlayerDataTest {
    private static SimpleContainer slots(Entity player) {
        return VanguardHelper.getVanguardPlayerVariables(player).getVanguardInventory();
    }

    /**
     * Compares the container's string form, where each entry shows count and item id, e.g. "[1
     * minecraft:iron_sword, 0 air]" for a sword in the first entry and nothing in the second.
     */
    private static String ids(Entity player) {
        return slots(player).toString();
    }

    @Test
    void dataIsSavedByIdAndCopiedToTheClone() {
        ServerPlayer old = new ServerPlayer(Host.serverLevel, "Old");
        slots(old).m_6836_(0, GameFixture.stack("minecraft:iron_sword"));
        slots(old).m_6836_(1, GameFixture.stack("minecraft:bow"));
        CompoundTag saved = VanguardHelper.getVanguardPlayerVariables(old).serializeNBT();
        // The rebuilt vanguard_slots tag lists belt_slot before back_slot. The loaded order must
        // still put the sword first, so deserializeNBT has to match entries by key, not by the
        // order they were written.
        CompoundTag reordered = new CompoundTag();
        reordered.m_128365_("belt_slot", saved.m_128469_("vanguard_slots").m_128469_("belt_slot"));
        reordered.m_128365_("back_slot", saved.m_128469_("vanguard_slots").m_128469_("back_slot"));
        saved.m_128365_("vanguard_slots", reordered);
        VanguardPlayerCapability.PlayerVariables loaded = new VanguardPlayerCapability.PlayerVariables();
        loaded.deserializeNBT(saved);
        assertEquals("[1 minecraft:iron_sword, 1 minecraft:bow]", loaded.getVanguardInventory().toString());

        ServerPlayer respawned = new ServerPlayer(Host.serverLevel, "Respawned");
        // The original is discarded before the clone event, so copying must work from a player
        // that is already removed.
        old.discard();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, old, true));
        assertEquals("[1 minecraft:iron_sword, 1 minecraft:bow]", ids(respawned));
    }

    @Test
    void loginTrackingRespawnDimensionChangeAndSaveSyncTheClient() {
        ServerPlayer player = GameFixture.PLAYER;
        // Host.spawn hands the factory a level: a server level gets a ServerPlayer, and any other
        // level is cast to ClientLevel for a LocalPlayer.
        Function<Level, Player> other = level -> level instanceof ServerLevel server ? new ServerPlayer(server, "Other") : new LocalPlayer((ClientLevel) level, "Other");
        Player tracked = Host.spawn(other::apply);
        List<Event> events = List.of(new PlayerEvent.PlayerLoggedInEvent(player), new PlayerEvent.StartTracking(player, tracked), new PlayerEvent.PlayerRespawnEvent(player, false),
                new PlayerEvent.PlayerChangedDimensionEvent(player), new PlayerEvent.SaveToFile(player));
        // The tracked player's crossbow is set once before the loop and compared with its client
        // copy only after all five events are posted.
        slots(tracked).m_6836_(1, GameFixture.stack("minecraft:crossbow"));
        try {
            for (Event event : events) {
                ItemStack marker = GameFixture.stack("minecraft:stone_axe");
                // The argument events.indexOf(event) + 1 differs for each event (1 for the login
                // event, 5 for SaveToFile). The expected contents therefore change on every pass,
                // and a value left from an earlier sync cannot pass.
                marker.m_41764_(events.indexOf(event) + 1);
                slots(player).m_6836_(0, marker);
                MinecraftForge.EVENT_BUS.post(event);
                assertEquals(ids(player), ids(Minecraft.m_91087_().f_91074_), event.getClass().getSimpleName());
            }
            assertEquals(ids(tracked), ids(Host.clientCopy(tracked)));
        } finally {
            slots(player).m_6211_();
            slots(Minecraft.m_91087_().f_91074_).m_6211_();
        }
    }

    @Test
    void deathDropsTheSlotsUnlessKeepInventoryAndClearingEmptiesThem() {
        ServerPlayer player = new ServerPlayer(Host.serverLevel, "Doomed");
        ItemStack cursed = GameFixture.stack("minecraft:bow");
        CompoundTag enchantments = new CompoundTag();
        enchantments.m_128405_("minecraft:vanishing_curse", 1);
        // The bow carries a vanishing curse, so the drop check can tell whether cursed stacks are
        // dropped.
        cursed.m_41784_().m_128365_("Enchantments", enchantments);
        ItemStack sword = GameFixture.stack("minecraft:iron_sword");
        DamageSource source = new DamageSource(DamageTypes.f_268464_, null, null);

        // With f_46133_ true, dropAllDeathLoot must leave the sword in place; with it false below,
        // both entries must be emptied.
        Host.serverLevel.m_46469_().set(GameRules.f_46133_, true);
        slots(player).m_6836_(0, sword);
        player.dropAllDeathLoot(source);
        assertEquals("[1 minecraft:iron_sword, 0 air]", ids(player));

        Host.serverLevel.m_46469_().set(GameRules.f_46133_, false);
        slots(player).m_6836_(1, cursed);
        player.dropAllDeathLoot(source);
        assertEquals("[0 air, 0 air]", ids(player));
        // Gathers the stacks of every item entity in the server level. The sword must be among
        // them and the cursed bow must not, so the curse removes that stack instead of dropping
        // it.
        List<ItemStack> dropped = Host.serverLevel.entities().stream().filter(ItemEntity.class::isInstance).map(e -> ((ItemEntity) e).m_32055_()).toList();
        assertTrue(dropped.contains(sword) && !dropped.contains(cursed));

        slots(player).m_6836_(0, sword);
        // Clearing the player's m_150109_ container must empty the vanguard entries too.
        player.m_150109_().clearContent();
        assertEquals("[0 air, 0 air]", ids(player));
    }
}
