/*
 * Declares the per-player vanguard state: a holding-back-slot flag, a slot container and back-slot
 * accessors, with NBT round-tripping through CompoundTag.
 */
package net.landaza.vanguards_kit.network.cap.vanguard.player;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.INBTSerializable;

public interface IVanguardPlayerCapability extends INBTSerializable<CompoundTag> {
    boolean isHoldingBackSlot();

    void setHoldingBackSlot(boolean holdingBackSlot);

    SimpleContainer getVanguardInventory();

    void setBackSlot(ItemStack itemStack);

    public ItemStack getBackSlot();
}
