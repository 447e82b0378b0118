/*
 * Checks the addon registration API once the mods are loaded: queued entries reach the four
 * registries and battle aspects get items, ids that are badly formed are dropped, a rejected
 * aspect leaves no item behind, the addon mod is built after vanguards_kit, and a Vanguard slot
 * and its menu slot hold the very same stack. The registries and the fixture player are shared by
 * all tests, so any test that changes them restores them before it ends.
 */
package net.landaza.vanguards_kit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.landaza.vanguards_kit.core.slots.VanguardSlotsRecord;
import net.landaza.vanguards_kit.items.BattleAspectItem;
import net.landaza.vanguards_kit.network.cap.vanguard.player.VanguardPlayerCapability;
import net.landaza.vanguards_kit.registry.armor_archetypes.ArmorArchetypesRegistry;
import net.landaza.vanguards_kit.registry.battle_aspects.BattleAspectsRegistry;
import net.landaza.vanguards_kit.registry.slots.VanguardSlotsRegistry;
import net.landaza.vanguards_kit.registry.weapon_archetypes.WeaponArchetypesRegistry;
import net.landaza.vanguards_kit.util.VanguardHelper;

import org.junit.jupiter.api.Test;

import standin.Host;

class AddonApiTest {
    @Test
    void addonRegistersAddTheirEntriesAndDropBadIds() {
        assertTrue(WeaponArchetypesRegistry.isRegistered("halberd"));
        assertTrue(ArmorArchetypesRegistry.isRegistered("plate"));
        assertTrue(VanguardSlotsRegistry.isRegistered("belt_slot"));
        assertTrue(BattleAspectsRegistry.isRegistered("iron_will"));
        assertInstanceOf(BattleAspectItem.class, GameFixture.item("vanguards_kit:iron_will"));

        // Weapon archetype ids may not contain a space; the armor and aspect checks look for the
        // specific rejected ids Heavy Plate and Swift Strike.
        assertFalse(WeaponArchetypesRegistry.getWeaponArchetypeRecord().getArchetypes().stream().anyMatch(a -> a.getId().contains(" ")));
        assertFalse(ArmorArchetypesRegistry.getArmorArchetypeRecord().getArchetypes().stream().anyMatch(a -> a.getId().equals("Heavy Plate")));
        // TestAddon queues Ring Slot before belt_slot, yet belt_slot takes index 1 right after
        // back_slot, so a rejected slot takes no index.
        assertEquals(List.of("back_slot", "belt_slot"), List.of(VanguardSlotsRegistry.getVanguardSlotsRecord().getSlotID(0), VanguardSlotsRegistry.getVanguardSlotsRecord().getSlotID(1)));
        assertEquals(2, VanguardSlotsRegistry.getVanguardSlotsRecord().getSlotsSize());
        assertFalse(BattleAspectsRegistry.getBattleAspectsRecord().getBattleAspects().stream().anyMatch(a -> a.getId().equals("Swift Strike")));
    }

    @Test
    void removingASlotByIdRemovesItsSlotToo() {
        VanguardSlotsRecord record = VanguardSlotsRegistry.getVanguardSlotsRecord();
        // The record is global, so the extra slot is removed in the same test; the size falling
        // back to 2 and a null lookup show that both the id and its slot were removed.
        record.add("spare_slot", 0, 0, 0, 0);
        record.remove("spare_slot");
        assertEquals(2, record.getSlotsSize());
        assertNull(record.getSlot("spare_slot"));
    }

    @Test
    void addonModConstructedAfterTheModGetsItsEntries() {
        // MOD_BUSES keeps the order in which the mods were built, and vanguards_kit must come
        // first for the addon's constructor-time registers to be picked up in common setup.
        assertEquals(List.of("vanguards_kit", "test_addon"), List.copyOf(Host.MOD_BUSES.keySet()));
        assertTrue(WeaponArchetypesRegistry.isRegistered("glaive"));
        assertTrue(ArmorArchetypesRegistry.isRegistered("scale"));
        // Vanguard slots begin at menu index 46, as the belt lookup below uses, so the two
        // registered slots take 46 and 47 and f_38839_ holds 48 entries.
        assertEquals(48, new ServerPlayer(Host.serverLevel, "Addon").f_36095_.f_38839_.size());
    }

    @Test
    void aSecondAspectRegisterRegistersToo() {
        assertTrue(BattleAspectsRegistry.isRegistered("keen_edge"));
        assertInstanceOf(BattleAspectItem.class, GameFixture.item("vanguards_kit:keen_edge"));
    }

    @Test
    void aRejectedAspectLeavesNoItem() {
        // swift_strike exists neither in the item registry nor among the aspect items, compared by
        // m_135815_ of each item id.
        assertNull(GameFixture.item("vanguards_kit:swift_strike"));
        assertFalse(BattleAspectsRegistry.getAllAspectItems().stream().anyMatch(item -> item.getId().m_135815_().equals("swift_strike")));
    }

    @Test
    void slotGetAndSetAfterARejectedSlotReachTheMenuSlot() {
        ServerPlayer player = GameFixture.PLAYER;
        VanguardPlayerCapability.PlayerVariables data = VanguardHelper.getVanguardPlayerVariables(player);
        int belt = VanguardSlotsRegistry.getVanguardSlotsRecord().getVanguardIndex("belt_slot");
        // belt_slot has Vanguard index 1, so this is menu slot 46 + 1 = 47.
        Slot menuSlot = player.f_36095_.f_38839_.get(46 + belt);
        try {
            ItemStack sword = GameFixture.stack("minecraft:iron_sword");
            // The same stack object must be visible both ways: set through the capability and read
            // with m_7993_, then set with m_5852_ and read through the capability, so neither side
            // keeps a copy.
            data.setVanguardSlot(belt, sword);
            assertSame(sword, menuSlot.m_7993_());
            ItemStack axe = GameFixture.stack("minecraft:iron_axe");
            menuSlot.m_5852_(axe);
            assertSame(axe, data.getVanguardSlot(belt));
        } finally {
            // Writes ItemStack.f_41583_ back so the shared player's belt slot is cleared for later
            // tests even when an assertion fails.
            data.setVanguardSlot(belt, ItemStack.f_41583_);
        }
    }
}
