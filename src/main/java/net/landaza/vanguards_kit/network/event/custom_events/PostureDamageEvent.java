/*
 * Carries the posture damage dealt to one entity, and its source, through the Forge event bus.
 * Listeners may rewrite the amount with the setter or cancel the event, since the class is marked
 * cancelable. The source is fixed at construction.
 */
package net.landaza.vanguards_kit.network.event.custom_events;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Cancelable;

/**
 * Event carrying the posture damage dealt to an entity.<br>
 * Listeners can change that damage through {@link #setPostureDamage(float)}.<br>
 */
@Cancelable
public class PostureDamageEvent extends LivingEvent {
    private final DamageSource damageSource;
    /**
     * Not final, so each listener sees the amount left by earlier listeners and may overwrite it.
     */
    private float postureDamage;

    public PostureDamageEvent(
            LivingEntity livingEntity,
            DamageSource damageSource,
            float postureDamage
    ) {
        super(livingEntity);
        this.damageSource = damageSource;
        this.postureDamage = postureDamage;
    }

    public DamageSource getDamageSource() {
        return damageSource;
    }

    public float getPostureDamage() {
        return postureDamage;
    }

    public void setPostureDamage(float postureDamage) {
        this.postureDamage = postureDamage;
    }
}
