// Stand-in for Minecraft's Projectile.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * Concrete here, unlike the game's Projectile, which is abstract.
 */
public class Projectile extends Entity {
    public Projectile(Level level) {
        super(level);
    }
}
