// Stand-in for Minecraft's ClientLevel: the client copies of entities, found by id.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }
}
