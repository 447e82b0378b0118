// Stand-in for Forge's PlayerSleepInBedEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public class PlayerSleepInBedEvent extends PlayerEvent {
    /**
     * Carries no bed position, unlike Forge's event.
     */
    public PlayerSleepInBedEvent(Player player) {
        super(player);
    }
}
