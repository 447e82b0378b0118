// Stand-in for Minecraft's ItemInHandRenderer: draws nothing, keeps each item with its display context and pose.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;

public class ItemInHandRenderer {
    public record Rendered(ItemStack stack, ItemDisplayContext context, Matrix4f pose) {}

    public final List<Rendered> rendered = new ArrayList<>();

    /**
     * Records the stack, context and copied pose, draws nothing, and ignores hand, buffer and
     * light.
     */
    public void m_269530_(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack poseStack, MultiBufferSource buffer, int light) {
        rendered.add(new Rendered(stack, context, new Matrix4f(poseStack.m_85850_().m_252922_())));
    }
}
