/*
 * Draws the stack in the player's back slot on their body, unless the slot is empty or that stack
 * is being held. The item follows the body part's transform. Tridents get a tilted, axis-flipped
 * pose drawn in the right-hand display context, and every other item a turned pose in the fixed
 * context. Each pose gets a small extra shift depending on the m_21033_ check of the chest slot.
 */
package net.landaza.vanguards_kit.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TridentItem;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.landaza.vanguards_kit.util.VanguardHelper;

@OnlyIn(Dist.CLIENT)
public class BackSlotFeatureRenderer extends ItemInHandLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>>
{
    /**
     * A reference is kept here because this layer calls m_269530_ on it directly to draw the back
     * item.
     */
    private final ItemInHandRenderer heldItemRenderer;

    public BackSlotFeatureRenderer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> context, ItemInHandRenderer heldItemRenderer)
    {
        super(context, heldItemRenderer);
        this.heldItemRenderer = heldItemRenderer;
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int light, AbstractClientPlayer entity, float limbAngle, float limbDistance, float tickDelta, float age, float headYaw, float headPitch)
    {
        ItemStack backSlotStack = VanguardHelper.getVanguardPlayerVariables(entity).getBackSlot();
        
        // Don't render if empty or if holding it in hand
        if (backSlotStack.m_41619_() || VanguardHelper.getVanguardPlayerVariables(entity).isHoldingBackSlot()) return;

        // The push comes after the early return and pairs with the pop at the end, so the body and
        // item transforms stay inside this layer.
        poseStack.m_85836_();

        ModelPart bodyPart = this.m_117386_().f_102810_;

        // The body part's transform is applied first, so the item moves and turns with the torso.
        bodyPart.m_104299_(poseStack);

        Item item = backSlotStack.m_41720_();

        if (item instanceof TridentItem)
        {
            poseStack.m_252781_(Axis.f_252436_.m_252977_(52.0F));
            poseStack.m_252781_(Axis.f_252529_.m_252977_(40.0F));
            poseStack.m_252781_(Axis.f_252403_.m_252977_(-25.0F));
            // Rotations of 52, 40 and -25 degrees lay the trident diagonally across the back
            // before this -0.26 offset.
            poseStack.m_85837_(-0.26D, 0.0D, 0.0D);

            if (!entity.m_21033_(EquipmentSlot.CHEST))
            {
                poseStack.m_252880_(0.05F, 0.0F, 0.0F);
            }

            // The scale keeps the size but flips two axes, so the right-hand display pose lies
            // against the back.
            poseStack.m_85841_(1.0F, -1.0F, -1.0F);
            this.heldItemRenderer.m_269530_(entity, backSlotStack, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, false, poseStack, buffer, light);
        } else
        {
            // Other items move 0.3 and 0.15 along two axes and then turn 180 degrees; the unit
            // scale leaves size unchanged.
            poseStack.m_85837_(0.0D, 0.3D, 0.15D);
            poseStack.m_85841_(1.0F, 1.0F, 1.0F);
            poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));

            // Here the extra 0.05 shift applies when the chest check passes, the reverse of the
            // trident branch.
            if (entity.m_21033_(EquipmentSlot.CHEST))
            {
                poseStack.m_252880_(0.0F, 0.0F, -0.05F);
            }

            this.heldItemRenderer.m_269530_(entity, backSlotStack, ItemDisplayContext.FIXED, false, poseStack, buffer, light);
        }

        poseStack.m_85849_();
    }
}
