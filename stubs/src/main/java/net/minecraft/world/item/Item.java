// Stand-in for Minecraft's Item: properties, registry holder and the vanilla hooks the mixins weave into.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Item implements ItemLike, Holder.Owner {
    private final Holder.Reference<Item> builtInRegistryHolder = new Holder.Reference<>();
    private final int maxDamage;

    public Item(Properties properties) {
        this.maxDamage = properties.maxDamage;
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    @Override
    public Holder.Reference<Item> holder() {
        return builtInRegistryHolder;
    }

    public Holder.Reference<Item> m_204114_() {
        return builtInRegistryHolder;
    }

    public int m_41462_() {
        return maxDamage;
    }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return new InteractionResultHolder<>(InteractionResult.PASS, player.m_21120_(hand));
    }

    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
    }

    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
    }

    public void onCraftedBy(ItemStack stack, Level level, Player player) {
    }

    public float m_8102_(ItemStack stack, BlockState state) {
        return 1.0F;
    }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    public Component m_7626_(ItemStack stack) {
        var id = builtInRegistryHolder.m_205785_().m_135782_();
        return Component.m_237115_("item." + id.m_135827_() + "." + id.m_135815_());
    }

    @Override
    public String toString() {
        // Gives the full namespaced id here, which ItemStack uses for saving and tag lookups,
        // while Minecraft's gives only the path.
        return builtInRegistryHolder.m_205785_() == null ? super.toString() : builtInRegistryHolder.m_205785_().m_135782_().toString();
    }

    public static class Properties {
        int maxDamage;

        /**
         * The stack size is ignored here, unlike Minecraft, which records it.
         */
        public Properties m_41487_(int size) {
            return this;
        }

        /**
         * Only sets durability here, while Minecraft also limits the stack size to one.
         */
        public Properties m_41503_(int durability) {
            maxDamage = durability;
            return this;
        }
    }
}
