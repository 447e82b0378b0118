// Stand-in for Minecraft's BakedQuad type.
package net.minecraft.client.renderer.block.model;

public class BakedQuad {
}
