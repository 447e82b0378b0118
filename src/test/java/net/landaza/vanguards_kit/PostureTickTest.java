/*
 * Posts LivingTickEvent on the Forge bus and reads the posture capability after each tick. The
 * expected values show a first tick that sets the maximum (80 for a spider) and fills posture to
 * it, and a plain gain of 0.5 per tick. They also show a larger gain while broken, a cap at the
 * maximum that clears the flag, no gain for a hurt unbroken entity, and negative posture clamped
 * to zero before the gain.
 */
package net.landaza.vanguards_kit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.landaza.vanguards_kit.network.cap.vanguard.posture.IPostureCapability;
import net.landaza.vanguards_kit.network.event.custom_events.PostureRecoverEvent;
import net.landaza.vanguards_kit.util.posture.PostureHelper;

import org.junit.jupiter.api.Test;

import standin.Host;

class PostureTickTest {
    private static IPostureCapability tick(LivingEntity entity) {
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(entity));
        return PostureHelper.getPosture(entity);
    }

    @Test
    void tickSetsMaxRecoversAndClearsBroken() {
        Spider spider = Host.spawn(Spider::new);
        IPostureCapability posture = tick(spider);
        assertEquals(80.0F, posture.getMaxPosture());
        assertEquals(80.0F, posture.getPosture());

        posture.setPosture(40.0F);
        assertEquals(40.5F, tick(spider).getPosture());

        posture.setBroken(true);
        spider.m_21153_(10.0F);
        // Broken, after m_21153_(10.0F), one tick adds 16/9 ≈ 1.78 instead of 0.5 and applies the
        // three MobEffects checked next.
        assertEquals(40.5F + 16.0F / 9, tick(spider).getPosture(), 1e-4);
        assertTrue(spider.m_21023_(MobEffects.f_19597_) && spider.m_21023_(MobEffects.f_19613_) && spider.m_21023_(MobEffects.f_19599_));
        posture.setPosture(79.0F);
        // 79 plus the gain passes 80, so posture is capped at 80 and the broken flag clears.
        assertEquals(80.0F, tick(spider).getPosture());
        assertFalse(posture.isBroken());
    }

    @Test
    void aHurtUnbrokenEntityDoesNotRecoverAndAnOverdraftIsClampedToZero() {
        Zombie zombie = Host.spawn(Zombie::new);
        IPostureCapability posture = tick(zombie);
        zombie.m_21153_(15.0F);
        posture.setPosture(50.0F);
        // At m_21153_(15.0F) the unbroken zombie gains nothing. At 20.0F below, −30 is clamped to
        // 0 and then gains 0.5.
        assertEquals(50.0F, tick(zombie).getPosture());

        zombie.m_21153_(20.0F);
        posture.setPosture(-30.0F);
        assertEquals(0.5F, tick(zombie).getPosture());
    }

    @Test
    void aCancelledRecoverEventStopsTheGain() {
        Zombie zombie = Host.spawn(Zombie::new);
        // The listener stays registered for later tests, so it cancels only for this zombie.
        MinecraftForge.EVENT_BUS.addListener((PostureRecoverEvent event) -> {
            if (event.getEntity() == zombie) event.setCanceled(true);
        });
        tick(zombie).setPosture(50.0F);
        assertEquals(50.0F, tick(zombie).getPosture());
    }
}
