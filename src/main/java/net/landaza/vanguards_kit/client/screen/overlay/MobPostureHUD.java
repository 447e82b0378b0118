/*
 * Draws a small posture bar above living entities that pass the local player's m_142582_ check,
 * skipping the player itself and running only when the posture system is enabled in config. Inside
 * the entity's render pose, the bar is turned toward the camera and scaled down.
 * renderTexturedQuad then lays the empty texture and a fill cropped to the posture fraction, each
 * through drawQuad. Nothing shows while posture is at or above its maximum.
 */
package net.landaza.vanguards_kit.client.screen.overlay;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.landaza.vanguards_kit.VanguardConfig;
import net.landaza.vanguards_kit.network.cap.vanguard.posture.PostureCapability;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "vanguards_kit", value = Dist.CLIENT)
public class MobPostureHUD
{
    private static final int BAR_WIDTH = 40;
    private static final int BAR_HEIGHT = 5;
    private static final ResourceLocation EMPTY_BAR = new ResourceLocation("vanguards_kit", "textures/screens/posture_bar_empty.png");
    private static final ResourceLocation FILL_BAR = new ResourceLocation("vanguards_kit", "textures/screens/posture_bar_fill.png");

    @SubscribeEvent
    public static void onRenderLiving(RenderLivingEvent.Post<LivingEntity, ?> event)
    {
        LivingEntity entity = event.getEntity();
        Minecraft mc = Minecraft.m_91087_();

        // Guards against a null local player before calling m_142582_ on it.
        if (mc.f_91074_ == null || !mc.f_91074_.m_142582_(entity)) return;

        if (!VanguardConfig.COMMON.usePostureSystem.get() || entity == mc.f_91074_) return;

        entity.getCapability(PostureCapability.POSTURE_CAPABILITY).ifPresent(cap ->
        {
            // A posture of 30 against a max of 60 gives 0.5, so half the fill is drawn.
            float pct = cap.getPosture() / cap.getMaxPosture();
            // At full posture the method returns before pushing a pose, so only entities below
            // full get a bar.
            if (pct >= 1.0F) return;

            PoseStack poseStack = event.getPoseStack();
            MultiBufferSource bufferSource = event.getMultiBufferSource();

            poseStack.m_85836_();

            // Half a block above the m_20206_ value, so an entity 1.8 tall gets its bar at 2.3.
            float yOffset = entity.m_20206_() + 0.5F;
            poseStack.m_252880_(0.0F, yOffset, 0.0F);

            // Face the bar toward the camera
            poseStack.m_252781_(mc.m_91290_().m_253208_());

            float scale = 0.02F;
            // The 0.02 scale makes the 40-wide bar span 0.8 blocks and stand 0.1 tall.
            poseStack.m_85841_(scale, scale, scale);

            PoseStack.Pose pose = poseStack.m_85850_();
            Matrix4f matrix = pose.m_252922_();
            Matrix3f normalMatrix = pose.m_252943_();

            // Integer division gives 40 / 2 = 20, so x = -20 centres the bar horizontally.
            float x = -(BAR_WIDTH / 2);
            float y = 0;

            renderTexturedQuad(bufferSource, matrix, normalMatrix, x, y, BAR_WIDTH, BAR_HEIGHT, pct);

            poseStack.m_85849_();
        });
    }

    private static void renderTexturedQuad(MultiBufferSource bufferSource, Matrix4f matrix, Matrix3f normalMatrix, float x, float y, float width, float height, float pct)
    {
        int glowLight = 16777215;

        // The empty bar goes first, so the fill drawn after it at the same depth shows on top.
        VertexConsumer vertex = bufferSource.m_6299_(glowing(EMPTY_BAR));
        drawQuad(vertex, matrix, normalMatrix, x, y, width, height, 0.0F, 0.0F, 1.0F, 1.0F, glowLight);

        // A zero fraction skips the fill instead of drawing a zero-width quad.
        if (pct > 0)
        {
            VertexConsumer fill = bufferSource.m_6299_(glowing(FILL_BAR));
            // Width and the right texture coordinate both scale by pct, so at 0.25 the quad is 10
            // wide and shows the left quarter of the fill texture rather than squashing all of it.
            drawQuad(fill, matrix, normalMatrix, x, y, width * pct, height, 0.0F, 0.0F, pct, 1.0F, glowLight);
        }
    }

    private static void drawQuad(VertexConsumer builder, Matrix4f matrix, Matrix3f normalMatrix, float x, float y, float width, float height, float u0, float v0, float u1, float v1, int light)
    {
        int overlay = OverlayTexture.f_118083_;
        // One normal, read from three entries of the normal matrix, is shared by all four vertices
        // of the flat quad.
        float nx = normalMatrix.m02();
        float ny = normalMatrix.m12();
        float nz = normalMatrix.m22();

        // Corners go (x, y+height), (x+width, y+height), (x+width, y), (x, y), with u0/u1 and
        // v0/v1 on the matching edges.
        builder.m_252986_(matrix, x, y + height, 0.0F).m_6122_(255, 255, 255, 255).m_7421_(u0, v1).m_86008_(overlay).m_85969_(light).m_5601_(nx, ny, nz).m_5752_();
        builder.m_252986_(matrix, x + width, y + height, 0.0F).m_6122_(255, 255, 255, 255).m_7421_(u1, v1).m_86008_(overlay).m_85969_(light).m_5601_(nx, ny, nz).m_5752_();
        builder.m_252986_(matrix, x + width, y, 0.0F).m_6122_(255, 255, 255, 255).m_7421_(u1, v0).m_86008_(overlay).m_85969_(light).m_5601_(nx, ny, nz).m_5752_();
        builder.m_252986_(matrix, x, y, 0.0F).m_6122_(255, 255, 255, 255).m_7421_(u0, v0).m_86008_(overlay).m_85969_(light).m_5601_(nx, ny, nz).m_5752_();
    }

    private static RenderType glowing(ResourceLocation texture)
    {
        return RenderType.m_234338_(texture);
    }
}
