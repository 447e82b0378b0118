/*
 * Exposes the Slot held in the SlotWrapper field named target, so other mixins can read it by
 * casting a wrapper to this interface.
 */
package net.landaza.vanguards_kit.core.mixin.accessor;

import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(CreativeModeInventoryScreen.SlotWrapper.class)
public interface CreativeSlotAccessor {
    @Accessor("target")
    Slot getSlot();
}
