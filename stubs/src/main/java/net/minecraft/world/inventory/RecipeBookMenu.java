// Stand-in for Minecraft's RecipeBookMenu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

/**
 * None of Minecraft's abstract recipe-book methods are declared here.
 */
public abstract class RecipeBookMenu<C extends Container> extends AbstractContainerMenu {
    public RecipeBookMenu(MenuType<?> type, int containerId) {
        super(type, containerId);
    }
}
