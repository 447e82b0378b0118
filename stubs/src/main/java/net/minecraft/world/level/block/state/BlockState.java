// Stand-in for Minecraft's BlockState type.
package net.minecraft.world.level.block.state;

public class BlockState {
}
