/*
 * With posture broken, all four use paths (stack use, item use, stack useOn, item useOn) return
 * FAIL. The addon aspect's onUse hook runs exactly once in the whole sequence.
 */
package net.landaza.vanguards_kit;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.landaza.vanguards_kit.util.VanguardHelper;
import net.landaza.vanguards_kit.util.aspects.AspectsHelper;
import net.landaza.vanguards_kit.util.posture.PostureHelper;

import org.junit.jupiter.api.Test;

import standin.Host;

class BrokenPostureUseTest {
    @Test
    void brokenPostureFailsItemUse() {
        // A fresh player named Staggered makes each ADDON_ASPECT_CALLS entry attributable. The
        // list is cleared after the addon aspect iron_will is applied, so only the use calls below
        // are counted.
        ServerPlayer player = new ServerPlayer(Host.serverLevel, "Staggered");
        ItemStack stick = GameFixture.stack("minecraft:stick");
        AspectsHelper.applyAspect(stick, "iron_will");
        GameFixture.ADDON_ASPECT_CALLS.clear();
        player.m_21008_(InteractionHand.MAIN_HAND, stick);
        // Unbroken use returns PASS and records the only "use Staggered" entry. The following use
        // while holding the back slot adds nothing, as the final list shows.
        assertEquals(InteractionResult.PASS, stick.use(Host.serverLevel, player, InteractionHand.MAIN_HAND).m_19089_());
        VanguardHelper.getVanguardPlayerVariables(player).setHoldingBackSlot(true);
        stick.use(Host.serverLevel, player, InteractionHand.MAIN_HAND);
        VanguardHelper.getVanguardPlayerVariables(player).setHoldingBackSlot(false);

        // Once broken, none of the four FAIL paths may call the aspect hook.
        PostureHelper.getPosture(player).setBroken(true);
        assertEquals(InteractionResult.FAIL, stick.use(Host.serverLevel, player, InteractionHand.MAIN_HAND).m_19089_());
        assertEquals(InteractionResult.FAIL, stick.m_41720_().use(Host.serverLevel, player, InteractionHand.MAIN_HAND).m_19089_());
        assertEquals(InteractionResult.FAIL, stick.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND)));
        assertEquals(InteractionResult.FAIL, stick.m_41720_().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND)));
        assertEquals(List.of("use Staggered"), GameFixture.ADDON_ASPECT_CALLS);
    }
}
