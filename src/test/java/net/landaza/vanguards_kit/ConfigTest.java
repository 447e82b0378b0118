/*
 * Checks that the toggles are read back from the config file. With everything off, a 3.0 hit
 * leaves a zombie's posture at 100. After switching everything on, the same hit takes it from 100
 * to 70.
 */
package net.landaza.vanguards_kit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import net.minecraft.world.entity.monster.Zombie;
import net.landaza.vanguards_kit.util.posture.PostureHelper;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.Host;

class ConfigTest {
    @AfterEach
    void restore() throws Exception {
        // Restores all toggles to true so later tests see the default config.
        GameFixture.writeConfig(true, true, true);
    }

    @Test
    void togglesAreReadFromTheConfigFile() throws Exception {
        GameFixture.writeConfig(false, false, false);
        assertFalse(VanguardConfig.COMMON.useSlotsSystem.get());
        assertFalse(VanguardConfig.COMMON.useBattleAspects.get());
        // The same zombie takes both hits, so the first hit must leave it untouched for the second
        // to show the drop to 70.
        Zombie zombie = Host.spawn(Zombie::new);
        GameFixture.hit(zombie, GameFixture.PLAYER, 3.0F);
        assertEquals(100.0F, PostureHelper.getPosture(zombie).getPosture());

        GameFixture.writeConfig(true, true, true);
        GameFixture.hit(zombie, GameFixture.PLAYER, 3.0F);
        assertEquals(70.0F, PostureHelper.getPosture(zombie).getPosture());
    }
}
