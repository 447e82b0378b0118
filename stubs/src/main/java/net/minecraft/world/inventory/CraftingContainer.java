// Stand-in for Minecraft's CraftingContainer type.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

public interface CraftingContainer extends Container {
}
