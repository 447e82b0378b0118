// Stand-in for Minecraft's PreparableReloadListener: what a resource reload runs.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
    void reload();
}
