/*
 * A battle aspect that scales incoming posture effects down before handing the event on to the
 * base BattleAspect handlers, which then see the reduced values.
 */
package net.landaza.vanguards_kit.aspects.armor;

import net.minecraft.world.entity.LivingEntity;
import net.landaza.vanguards_kit.core.battle_aspects.BattleAspect;
import net.landaza.vanguards_kit.network.event.custom_events.PostureBreakEvent;
import net.landaza.vanguards_kit.network.event.custom_events.PostureDamageEvent;

public class PostureHardened extends BattleAspect {
    public PostureHardened(String id) {
        super(id, true);
    }

    @Override
    public void onPostureBroken(LivingEntity attacker, PostureBreakEvent event) {
        float original = event.getBreakDamage();
        // Break damage becomes 90 percent, so 10 becomes 9; posture damage below becomes 75
        // percent, so 20 becomes 15.
        event.setBreakDamage(original * 0.9f);
        System.out.println("Posture Hardened");
        super.onPostureBroken(attacker, event);
    }

    @Override
    public void onPostureDamaged(LivingEntity attacker, PostureDamageEvent event) {
        event.setPostureDamage(event.getPostureDamage() * 0.75f);
        super.onPostureDamaged(attacker, event);
    }
}
