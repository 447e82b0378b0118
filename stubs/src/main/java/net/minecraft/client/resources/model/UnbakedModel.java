// Stand-in for Minecraft's UnbakedModel type.
package net.minecraft.client.resources.model;

public interface UnbakedModel {
}
