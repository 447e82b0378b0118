package net.landaza.vanguards_kit.network.event.custom_events;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Cancelable;

/**
 * Event carrying the damage dealt to an entity when its posture breaks.<br>
 * Listeners can change that damage through {@link #setBreakDamage(float)}.<br>
 */
@Cancelable
public class PostureBreakEvent extends LivingEvent {
    private final DamageSource damageSource;
    private float breakDamage;

    public PostureBreakEvent(
            LivingEntity livingEntity,
            DamageSource damageSource,
            float breakDamage
    ) {
        super(livingEntity);
        this.damageSource = damageSource;
        this.breakDamage = breakDamage;
    }

    public DamageSource getDamageSource() {
        return damageSource;
    }

    public float getBreakDamage() {
        return breakDamage;
    }

    public void setBreakDamage(float breakDamage) {
        this.breakDamage = breakDamage;
    }
}
