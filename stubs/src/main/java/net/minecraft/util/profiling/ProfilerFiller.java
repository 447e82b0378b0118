// Stand-in for Minecraft's ProfilerFiller type.
package net.minecraft.util.profiling;

public interface ProfilerFiller {
}
