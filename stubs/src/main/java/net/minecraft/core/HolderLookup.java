// Stand-in for Minecraft's HolderLookup.Provider type.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
