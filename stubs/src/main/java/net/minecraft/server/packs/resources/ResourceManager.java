// Stand-in for Minecraft's ResourceManager type.
package net.minecraft.server.packs.resources;

public interface ResourceManager {
}
