// Stand-in for Minecraft's ItemTransforms type.
package net.minecraft.client.renderer.block.model;

public class ItemTransforms {
}
