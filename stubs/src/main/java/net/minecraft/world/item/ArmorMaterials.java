// Stand-in for Minecraft's ArmorMaterials: defense by armor type (boots, leggings, chestplate, helmet).
package net.minecraft.world.item;

public enum ArmorMaterials {
    LEATHER("leather", 1, 2, 3, 1), CHAIN("chainmail", 1, 4, 5, 2), IRON("iron", 2, 5, 6, 2),
    GOLD("golden", 1, 3, 5, 2), DIAMOND("diamond", 3, 6, 8, 3), NETHERITE("netherite", 3, 6, 8, 3);

    final String prefix;
    final int[] defense;

    ArmorMaterials(String prefix, int... defense) {
        this.prefix = prefix;
        this.defense = defense;
    }
}
