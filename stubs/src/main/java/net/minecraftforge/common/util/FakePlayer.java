// Stand-in for Forge's FakePlayer type.
package net.minecraftforge.common.util;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class FakePlayer extends ServerPlayer {
    /**
     * This stub takes a plain name string; Forge's FakePlayer constructor takes a GameProfile.
     */
    public FakePlayer(ServerLevel level, String name) {
        super(level, name);
    }
}
