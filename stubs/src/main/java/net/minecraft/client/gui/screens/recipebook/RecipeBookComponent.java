// Stand-in for Minecraft's RecipeBookComponent type.
package net.minecraft.client.gui.screens.recipebook;

public class RecipeBookComponent {
}
