// Stand-in for Minecraft's ArmorItem: its type and defense.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item {
    private final int defense;

    public ArmorItem(ArmorMaterials material, Type type, Properties properties) {
        // Durability is fixed at 100 here, while in Minecraft it depends on the material and the
        // type.
        super(properties.m_41503_(100));
        this.defense = material.defense[type.slot.m_20749_()];
    }

    public int m_40404_() {
        return defense;
    }

    public enum Type {
        HELMET(EquipmentSlot.HEAD, "helmet"), CHESTPLATE(EquipmentSlot.CHEST, "chestplate"), LEGGINGS(EquipmentSlot.LEGS, "leggings"), BOOTS(EquipmentSlot.FEET, "boots");

        final EquipmentSlot slot;
        final String name;

        Type(EquipmentSlot slot, String name) {
            this.slot = slot;
            this.name = name;
        }
    }
}
