// Stand-in for Forge's LivingBreatheEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

/**
 * Carries no breathing state, unlike Forge's.
 */
public class LivingBreatheEvent extends LivingEvent {
    public LivingBreatheEvent(LivingEntity entity) {
        super(entity);
    }
}
