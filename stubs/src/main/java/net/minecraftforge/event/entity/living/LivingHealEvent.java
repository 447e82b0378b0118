// Stand-in for Forge's LivingHealEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class LivingHealEvent extends LivingEvent {
    /**
     * Carries no heal amount, unlike Forge's event.
     */
    public LivingHealEvent(LivingEntity entity) {
        super(entity);
    }
}
