/*
 * Passes the client's current level to the action; the level may be null, so callers must check
 * it.
 */
package net.landaza.vanguards_kit.network.messages.cap;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;

final class ClientLevelAccessor {

    static void execute(Consumer<ClientLevel> action) {
        action.accept(Minecraft.m_91087_().f_91073_);
    }
}
