/*
 * Tags item stacks with an archetype id under one NBT key and reads it back. assignArchetype looks
 * up the item's registry id in the weapon and armor loader maps and writes the matching archetype
 * id. The getters look up the stored string in the weapon or armor registry record. Because weapon
 * and armor share one key, a stack holds at most one archetype id, and both getters read that same
 * string.
 */
package net.landaza.vanguards_kit.util.archetype;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.landaza.vanguards_kit.core.armor_archetype.ArmorArchetype;
import net.landaza.vanguards_kit.core.weapon_archetype.WeaponArchetype;
import net.landaza.vanguards_kit.data.ArmorArchetypeLoader;
import net.landaza.vanguards_kit.data.WeaponArchetypeLoader;
import net.landaza.vanguards_kit.registry.armor_archetypes.ArmorArchetypesRegistry;
import net.landaza.vanguards_kit.registry.weapon_archetypes.WeaponArchetypesRegistry;

public class ArchetypeHelper {
    /**
     * Weapon and armor ids share this key, so writing one overwrites the other.
     */
    private static final String TAG_ARCHETYPE = "vanguards_kit_archetype";

    public static void assignArchetype(ItemStack stack) {
        if (stack.m_41619_()) return;

        ResourceLocation itemId = stack.m_41720_().m_204114_().m_205785_().m_135782_();
        WeaponArchetype weaponArchetype = WeaponArchetypeLoader.ITEM_TO_ARCHETYPE.get(itemId);
        ArmorArchetype armorArchetype = ArmorArchetypeLoader.ITEM_TO_ARCHETYPE.get(itemId);

        // The weapon id is written for any item class, while the armor id is written only for an
        // ArmorItem. If the item appears in both maps and is an ArmorItem, the armor id is written
        // second and replaces the weapon id.
        if (weaponArchetype != null) {
            CompoundTag tag = stack.m_41784_();
            tag.m_128359_(TAG_ARCHETYPE, weaponArchetype.getId());
        }
        if (armorArchetype != null && stack.m_41720_() instanceof ArmorItem) {
            CompoundTag tag = stack.m_41784_();
            tag.m_128359_(TAG_ARCHETYPE, armorArchetype.getId());
        }
    }

    /**
     * Same lookup and precedence, but the id goes into the supplied tag rather than the stack's
     * own tag.
     */
    public static void assignArchetype(ItemStack stack, CompoundTag tag) {
        if (stack.m_41619_()) return;

        ResourceLocation itemId = stack.m_41720_().m_204114_().m_205785_().m_135782_();
        WeaponArchetype weaponArchetype = WeaponArchetypeLoader.ITEM_TO_ARCHETYPE.get(itemId);
        ArmorArchetype armorArchetype = ArmorArchetypeLoader.ITEM_TO_ARCHETYPE.get(itemId);

        if (weaponArchetype != null) {
            tag.m_128359_(TAG_ARCHETYPE, weaponArchetype.getId());
        }
        if (armorArchetype != null && stack.m_41720_() instanceof ArmorItem) {
            tag.m_128359_(TAG_ARCHETYPE, armorArchetype.getId());
        }
    }

    public static WeaponArchetype getWeaponArchetype(ItemStack stack) {
        // Returns null when the key is absent; otherwise the stored string is passed unchanged to
        // the weapon record.
        if (stack.m_41782_() && stack.m_41783_().m_128441_(TAG_ARCHETYPE)) {
            return WeaponArchetypesRegistry.getWeaponArchetypeRecord().getArchetype(stack.m_41783_().m_128461_(TAG_ARCHETYPE));
        }
        return null;
    }

    public static ArmorArchetype getArmorArchetype(ItemStack stack) {
        if (stack.m_41782_() && stack.m_41783_().m_128441_(TAG_ARCHETYPE)) {
            return ArmorArchetypesRegistry.getArmorArchetypeRecord().getArchetype(stack.m_41783_().m_128461_(TAG_ARCHETYPE));
        }
        return null;
    }

    public static boolean hasArchetype(ItemStack stack) {
        // True when the stored id resolves in either record, so it also depends on what each
        // record returns for an id it does not hold.
        return getWeaponArchetype(stack) != null || getArmorArchetype(stack) != null;
    }
}
