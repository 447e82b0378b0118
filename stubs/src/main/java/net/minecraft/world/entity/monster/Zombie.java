// Stand-in for Minecraft's Zombie: a living entity with 20 max health.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Zombie extends LivingEntity {
    public Zombie(Level level) {
        super(level, 20.0F);
    }
}
