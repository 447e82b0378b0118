// Stand-in for Forge's ChunkWatchEvent.Watch type.
package net.minecraftforge.event.level;

import net.minecraftforge.eventbus.api.Event;

public class ChunkWatchEvent extends Event {
    public static class Watch extends ChunkWatchEvent {
    }
}
