package net.landaza.vanguards_kit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.landaza.vanguards_kit.items.BattleAspectItem;
import net.landaza.vanguards_kit.registry.armor_archetypes.ArmorArchetypesRegistry;
import net.landaza.vanguards_kit.registry.battle_aspects.BattleAspectsRegistry;
import net.landaza.vanguards_kit.registry.slots.VanguardSlotsRegistry;
import net.landaza.vanguards_kit.registry.weapon_archetypes.WeaponArchetypesRegistry;

import org.junit.jupiter.api.Test;

class AddonApiTest {
    @Test
    void addonRegistersAddTheirEntriesAndDropBadIds() {
        assertTrue(WeaponArchetypesRegistry.isRegistered("halberd"));
        assertTrue(ArmorArchetypesRegistry.isRegistered("plate"));
        assertTrue(VanguardSlotsRegistry.isRegistered("belt_slot"));
        assertTrue(BattleAspectsRegistry.isRegistered("iron_will"));
        assertInstanceOf(BattleAspectItem.class, GameFixture.item("vanguards_kit:iron_will"));

        assertFalse(WeaponArchetypesRegistry.getWeaponArchetypeRecord().getArchetypes().stream().anyMatch(a -> a.getId().contains(" ")));
        assertFalse(ArmorArchetypesRegistry.getArmorArchetypeRecord().getArchetypes().stream().anyMatch(a -> a.getId().equals("Heavy Plate")));
        assertEquals(List.of("back_slot", "belt_slot"), List.of(VanguardSlotsRegistry.getVanguardSlotsRecord().getSlotID(0), VanguardSlotsRegistry.getVanguardSlotsRecord().getSlotID(1)));
        assertEquals(2, VanguardSlotsRegistry.getVanguardSlotsRecord().getSlotsSize());
        assertFalse(BattleAspectsRegistry.getBattleAspectsRecord().getBattleAspects().stream().anyMatch(a -> a.getId().equals("Swift Strike")));
    }
}
