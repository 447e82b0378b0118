// Stand-in for Minecraft's ModelState type.
package net.minecraft.client.resources.model;

public interface ModelState {
}
