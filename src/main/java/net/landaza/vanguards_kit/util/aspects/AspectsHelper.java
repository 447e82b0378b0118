package net.landaza.vanguards_kit.util.aspects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.landaza.vanguards_kit.core.battle_aspects.BattleAspect;
import net.landaza.vanguards_kit.registry.battle_aspects.BattleAspectsRegistry;

public class AspectsHelper {

    /**
     * One key per stack, so a stack carries at most one aspect. Applying another overwrites the
     * first.
     */
    public static final String NBT_KEY = "vanguards_kit_aspect";

    /**
     * Applies a BattleAspect to an ItemStack by its id.
     * This uses the String Id of the BattleAspect to store it in the ItemStack's NBT.
     *
     * @param stack The ItemStack to apply the aspect to
     * @param aspectId The id of the BattleAspect to apply to the ItemStack.
     */
    public static void applyAspect(ItemStack stack, String aspectId) {
        // The id is stored as given and is not checked against BattleAspectsRegistry.
        CompoundTag tag = stack.m_41784_();
        tag.m_128359_(NBT_KEY, aspectId);
    }

    /**
     * Applies a BattleAspect to an ItemStack.
     * This uses the String Id of the BattleAspect to store it in the ItemStack's NBT.
     *
     * @param stack The ItemStack to apply the aspect to
     * @param aspect The BattleAspect to apply to the ItemStack.
     */
    public static void applyAspect(ItemStack stack, BattleAspect aspect) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128359_(NBT_KEY, aspect.getId());
    }

    /**
     * Removes the BattleAspect from the ItemStack by its NBT key.
     * This uses the NBT_KEY to remove the aspect from the ItemStack's NBT.
     *
     * @param stack The ItemStack to remove the aspect from
     */
    public static void removeAspect(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128473_(NBT_KEY);
    }

    /**
     * Retrieves the BattleAspect from an ItemStack by its NBT key.
     * This uses the NBT_KEY to retrieve the aspect stored in the ItemStack's NBT.
     *
     * @param stack The ItemStack to retrieve the aspect from
     * @return The BattleAspect associated with the ItemStack
     */
    public static BattleAspect getAspectFromItem(ItemStack stack) {
        // Reads the key without checking hasAspects first. Callers that must tell a stack with no
        // aspect apart should call hasAspects.
        return BattleAspectsRegistry.getBattleAspectsRecord().getAspect(stack.m_41784_().m_128461_(NBT_KEY));
    }

    /**
     * Checks if the ItemStack has a BattleAspect associated with it.
     * This uses the NBT_KEY to check if the aspect exists in the ItemStack's NBT.
     *
     * @param stack The ItemStack to check for the aspect
     * @return true if the ItemStack has a BattleAspect, false otherwise
     */
    public static boolean hasAspects(ItemStack stack) {
        // Checks only that the key exists, not that the stored id is registered.
        return stack.m_41782_() && stack.m_41783_().m_128441_(NBT_KEY);
    }
}
