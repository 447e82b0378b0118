// Stand-in for Minecraft's RecipeUpdateListener type.
package net.minecraft.client.gui.screens.recipebook;

public interface RecipeUpdateListener {
}
