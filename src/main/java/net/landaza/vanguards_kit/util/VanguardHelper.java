/*
 * Static shortcuts for player state: fetching an entity's vanguard player-variables capability and
 * reading a side flag from the player's m_9236_ result.
 */
package net.landaza.vanguards_kit.util;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.landaza.vanguards_kit.network.cap.vanguard.player.VanguardPlayerCapability;

public class VanguardHelper {

    /**
     * A null entity, or one without the capability, gets a new PlayerVariables that nothing here
     * stores.
     */
    public static VanguardPlayerCapability.PlayerVariables getVanguardPlayerVariables(Entity entity) {
        if (entity == null){
            return new VanguardPlayerCapability.PlayerVariables();
        }
        return (VanguardPlayerCapability.PlayerVariables) entity.getCapability(VanguardPlayerCapability.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(VanguardPlayerCapability.PlayerVariables::new);
    }

    public static boolean isClientSide(Player player) {
        return player.m_9236_().f_46443_;
    }
}
