/*
 * Draws the local player's own posture bar near the bottom-right corner of the screen, only when
 * the posture system is enabled in config. It hooks the Pre event of the air-level overlay. It
 * draws an empty bar, a fill cut to the current-to-max ratio, and a label above the bar's right
 * end whose text and colour change when posture is broken.
 */
package net.landaza.vanguards_kit.client.screen.overlay;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.landaza.vanguards_kit.VanguardConfig;
import net.landaza.vanguards_kit.network.cap.vanguard.posture.PostureCapability;

@Mod.EventBusSubscriber(modid = "vanguards_kit", value = Dist.CLIENT)
public class PostureHUD
{
    private static final int BAR_WIDTH = 100;
    private static final int BAR_HEIGHT = 10;
    private static final int MARGIN = 10;
    private static final ResourceLocation EMPTY_BAR = new ResourceLocation("vanguards_kit", "textures/screens/posture_bar_empty.png");
    private static final ResourceLocation FILL_BAR = new ResourceLocation("vanguards_kit", "textures/screens/posture_bar_fill.png");

    @SubscribeEvent
    public static void onRenderHUD(RenderGuiOverlayEvent.Pre event)
    {
        // Pre fires for every overlay, so matching one id draws the bar once per pass.
        if (!event.getOverlay().id().toString().equals("minecraft:air_level")) return;

        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;

        if (player == null) return;

        if (!VanguardConfig.COMMON.usePostureSystem.get()) return;

        player.getCapability(PostureCapability.POSTURE_CAPABILITY).ifPresent(cap ->
        {
            float current = cap.getPosture();
            float max = cap.getMaxPosture();
            boolean broken = cap.isBroken();

            GuiGraphics gui = event.getGuiGraphics();
            int width = mc.m_91268_().m_85445_();
            int height = mc.m_91268_().m_85446_();

            // A 480 by 270 window gives x = 480 - 100 - 10 = 370 and y = 270 - 10 - 10 = 250.
            int x = width - BAR_WIDTH - MARGIN;
            int y = height - MARGIN - BAR_HEIGHT;

            // The cast truncates: 37 of 50 gives 100 * 0.74 = 74, and a ratio below 0.01 gives 0,
            // which skips the fill.
            int filledWidth = (int)(BAR_WIDTH * (current / max));
            
            // The empty bar is drawn first at the same spot, over its full width, so the fill
            // lies on top of it.
            gui.m_280163_(EMPTY_BAR, x, y, 0.0F, 0.0F, BAR_WIDTH, BAR_HEIGHT, BAR_WIDTH, BAR_HEIGHT);

            if (filledWidth > 0)
            {
                gui.m_280163_(FILL_BAR, x, y, 0.0F, 0.0F, filledWidth, BAR_HEIGHT, BAR_WIDTH, BAR_HEIGHT);
            }

            String label = broken ? "POSTURE BROKEN" : "Posture";
            int labelColor = broken ? 0xFFFF4444 : 0xFFAAAAFF;
            int labelWidth = mc.f_91062_.m_92895_(label);
            // Right-aligned by subtracting the label's pixel width, and placed 12 pixels above the
            // bar's top; the final false turns the text shadow off.
            gui.m_280056_(mc.f_91062_, label, x + BAR_WIDTH - labelWidth, y - 12, labelColor, false);
        });
    }
}
