/*
 * Fetches a living entity's posture capability, throwing IllegalStateException when it is absent
 * instead of returning null, so callers need no null check.
 */
package net.landaza.vanguards_kit.util.posture;

import net.minecraft.world.entity.LivingEntity;
import net.landaza.vanguards_kit.network.cap.vanguard.posture.IPostureCapability;
import net.landaza.vanguards_kit.network.cap.vanguard.posture.PostureCapability;

public class PostureHelper {
    public static IPostureCapability getPosture(LivingEntity entity) {
        return entity.getCapability(PostureCapability.POSTURE_CAPABILITY)
                .orElseThrow(() -> new IllegalStateException("Missing posture capability"));
    }
}
