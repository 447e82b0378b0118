/*
 * Renders the posture HUD into recording graphics and buffers and checks the exact draw calls. The
 * player bar is drawn on the air_level overlay only. A mob bar is drawn above a living entity only
 * once its posture drops below full.
 */
package net.landaza.vanguards_kit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.landaza.vanguards_kit.network.cap.vanguard.posture.IPostureCapability;
import net.landaza.vanguards_kit.util.posture.PostureHelper;

import org.junit.jupiter.api.Test;

import standin.Host;

class HudTest {
    private static List<String> drawOverlay(String overlay) {
        // This GuiGraphics records each draw as a string in drawn, which the tests compare
        // verbatim.
        GuiGraphics graphics = new GuiGraphics();
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(graphics, new NamedGuiOverlay(new ResourceLocation(overlay))));
        return graphics.drawn;
    }

    @Test
    void playerBarShowsPostureAtTheBottomRight() {
        // With max 50 and posture 37, the fill is 37/50 of the 100-pixel empty bar, giving a width
        // of 74.
        IPostureCapability posture = PostureHelper.getPosture(Minecraft.m_91087_().f_91074_);
        posture.setMaxPosture(50.0F);
        posture.setPosture(37.0F);
        try {
            assertEquals(List.of("blit vanguards_kit:textures/screens/posture_bar_empty.png 317,220 100x10",
                    "blit vanguards_kit:textures/screens/posture_bar_fill.png 317,220 74x10", "text Posture 375,208"), drawOverlay("minecraft:air_level"));
            posture.setBroken(true);
            // The broken label replaces the third entry and starts further left (333 instead of
            // 375).
            assertEquals("text POSTURE BROKEN 333,208", drawOverlay("minecraft:air_level").get(2));
            assertEquals(List.of(), drawOverlay("minecraft:hotbar"));
        } finally {
            // Puts the client player's posture back to full and unbroken even if an assertion
            // fails.
            posture.setBroken(false);
            posture.setMaxPosture(100.0F);
            posture.setPosture(100.0F);
        }
    }

    @Test
    void mobBarIsDrawnAboveADamagedMobOnly() {
        // A client copy of a freshly spawned zombie at full posture produces no buffers.
        Zombie zombie = Host.clientCopy(Host.spawn(Zombie::new));
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(zombie, new PoseStack(), buffers));
        assertTrue(buffers.buffers.isEmpty());

        // At posture 50, two quads are drawn. The second spans -0.4 to 0.0, half the width of the
        // first, which reaches 0.4. The bar's height is checked at 2.3 plus 0.1.
        PostureHelper.getPosture(zombie).setPosture(50.0F);
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(zombie, new PoseStack(), buffers));
        List<VertexConsumer> quads = List.copyOf(buffers.buffers.values());
        assertEquals(2, quads.size());
        assertEquals(0.4F, quads.get(0).vertices.get(1).x(), 1e-5);
        assertEquals(2.3F + 0.1F, quads.get(0).vertices.get(0).y(), 1e-5);
        assertEquals(-0.4F, quads.get(1).vertices.get(0).x(), 1e-5);
        assertEquals(0.0F, quads.get(1).vertices.get(1).x(), 1e-5);
    }
}
