// Stand-in for Minecraft's ItemOverride type.
package net.minecraft.client.renderer.block.model;

public class ItemOverride {
}
