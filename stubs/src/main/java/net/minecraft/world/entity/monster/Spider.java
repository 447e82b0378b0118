// Stand-in for Minecraft's Spider: a living entity with 16 max health.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Spider extends LivingEntity {
    public Spider(Level level) {
        super(level, 16.0F);
    }
}
