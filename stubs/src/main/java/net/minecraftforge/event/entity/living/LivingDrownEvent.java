// Stand-in for Forge's LivingDrownEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

/**
 * Lacks Forge's drowning and damage fields.
 */
@Cancelable
public class LivingDrownEvent extends LivingEvent {
    public LivingDrownEvent(LivingEntity entity) {
        super(entity);
    }
}
