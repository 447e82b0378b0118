// Stand-in for Minecraft's BlockModel type.
package net.minecraft.client.renderer.block.model;

public class BlockModel {
}
