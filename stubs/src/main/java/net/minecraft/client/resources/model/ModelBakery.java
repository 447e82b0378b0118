// Stand-in for Minecraft's ModelBakery type.
package net.minecraft.client.resources.model;

public class ModelBakery {
}
