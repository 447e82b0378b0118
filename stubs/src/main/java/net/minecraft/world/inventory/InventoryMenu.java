// Stand-in for Minecraft's InventoryMenu: the 46 vanilla slots (crafting, armor, main, hotbar, off hand).
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class InventoryMenu extends RecipeBookMenu<CraftingContainer> {
    public InventoryMenu(Inventory inventory, boolean active, Player owner) {
        super(null, 0);
        SimpleContainer crafting = new SimpleContainer(5);
        // Here all five crafting slots are plain grid slots, with no separate result slot as in
        // Minecraft.
        for (int i = 0; i < 5; i++) m_38897_(new Slot(crafting, i, 98 + i % 2 * 18, 18 + i / 2 * 18));
        // These are plain slots, so any stack fits, unlike Minecraft's armor slots.
        for (int i = 0; i < 4; i++) m_38897_(new Slot(inventory, 39 - i, 8, 8 + i * 18));
        for (int i = 0; i < 27; i++) m_38897_(new Slot(inventory, i + 9, 8 + i % 9 * 18, 84 + i / 9 * 18));
        for (int i = 0; i < 9; i++) m_38897_(new Slot(inventory, i, 8 + i * 18, 142));
        m_38897_(new Slot(inventory, 40, 77, 62));
    }
}
