// Stand-in for Minecraft's Tiers: uses and mining speed.
package net.minecraft.world.item;

/**
 * Lacks Minecraft's damage, level and enchantability values.
 */
public enum Tiers {
    WOOD("wooden", 59, 2.0F), STONE("stone", 131, 4.0F), IRON("iron", 250, 6.0F), DIAMOND("diamond", 1561, 8.0F),
    GOLD("golden", 32, 12.0F), NETHERITE("netherite", 2031, 9.0F);

    final String prefix;
    final int uses;
    final float speed;

    Tiers(String prefix, int uses, float speed) {
        this.prefix = prefix;
        this.uses = uses;
        this.speed = speed;
    }
}
