package net.landaza.vanguards_kit.network.event.custom_events;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Cancelable;

/**
 * Event carrying the posture an entity is about to recover.<br>
 * Cancelling it stops that recovery.<br>
 */
@Cancelable
public class PostureRecoverEvent extends LivingEvent {
    private final float recoverAmount;

    public PostureRecoverEvent(LivingEntity livingEntity, float recoverAmount) {
        super(livingEntity);
        this.recoverAmount = recoverAmount;
    }

    public float getRecoverAmount() {
        return recoverAmount;
    }
}
