// Stand-in for Minecraft's Block type.
package net.minecraft.world.level.block;

public class Block {
}
