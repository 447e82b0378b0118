/*
 * Test addon mod. Its constructor builds one deferred register each, all under the id test_addon,
 * for Vanguard slots, weapon archetypes, armor archetypes and battle aspects, queues its entries
 * on them and hands each register to the matching vanguards_kit registry. AddonApiTest checks the
 * outcome: belt_slot, glaive, scale and keen_edge end up registered, while the slot record holds
 * only back_slot and belt_slot.
 */
package net.landaza.vanguards_kit.addon;

import net.minecraftforge.fml.common.Mod;
import net.landaza.vanguards_kit.api.armor_archetype.ArmorArchetypeDeferredRegister;
import net.landaza.vanguards_kit.api.battle_aspects.BattleAspectDeferredRegister;
import net.landaza.vanguards_kit.api.slots.VanguardSlotDeferredRegister;
import net.landaza.vanguards_kit.api.slots.VanguardSlotType;
import net.landaza.vanguards_kit.api.weapon_archetype.WeaponArchetypeDeferredRegister;
import net.landaza.vanguards_kit.core.armor_archetype.ArmorArchetype;
import net.landaza.vanguards_kit.core.battle_aspects.BattleAspect;
import net.landaza.vanguards_kit.core.weapon_archetype.WeaponArchetype;
import net.landaza.vanguards_kit.registry.armor_archetypes.ArmorArchetypesRegistry;
import net.landaza.vanguards_kit.registry.battle_aspects.BattleAspectsRegistry;
import net.landaza.vanguards_kit.registry.slots.VanguardSlotsRegistry;
import net.landaza.vanguards_kit.registry.weapon_archetypes.WeaponArchetypesRegistry;

/** An addon mod for the tests: its class-path root comes after the mod's, so the loader constructs it after vanguards_kit. */
@Mod("test_addon")
public class TestAddon {
    public TestAddon() {
        VanguardSlotDeferredRegister slots = new VanguardSlotDeferredRegister("test_addon");
        // "Ring Slot" contains spaces and is expected to be dropped: it is queued before
        // belt_slot, yet AddonApiTest finds belt_slot at index 1 and only two slots in all.
        slots.register("Ring Slot", () -> new VanguardSlotType("Ring Slot", 77, 8, 91, 20));
        slots.register("belt_slot", () -> new VanguardSlotType("belt_slot", 77, 26, 109, 20));
        VanguardSlotsRegistry.registerDeferred(slots);
        WeaponArchetypeDeferredRegister weapons = new WeaponArchetypeDeferredRegister("test_addon");
        weapons.register(() -> new WeaponArchetype("glaive", 1.6F, 1.3F));
        WeaponArchetypesRegistry.registerDeferred(weapons);
        ArmorArchetypeDeferredRegister armors = new ArmorArchetypeDeferredRegister("test_addon");
        armors.register(() -> new ArmorArchetype("scale", 0.6F));
        ArmorArchetypesRegistry.registerDeferred(armors);
        BattleAspectDeferredRegister aspects = new BattleAspectDeferredRegister("test_addon");
        aspects.register(() -> new BattleAspect("keen_edge", false));
        BattleAspectsRegistry.registerDeferred(aspects);
    }
}
