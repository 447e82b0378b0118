// Stand-in for Forge's LivingFallEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class LivingFallEvent extends LivingEvent {
    /**
     * Carries no fall distance, unlike Forge's event.
     */
    public LivingFallEvent(LivingEntity entity) {
        super(entity);
    }
}
