// Stand-in for Minecraft's player Inventory: 36 items, 4 armor, 1 off hand and the selected hotbar slot.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class Inventory implements Container {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    public int f_35977_;
    public final Player f_35978_;
    private final List<NonNullList<ItemStack>> compartments = List.of(f_35974_, f_35975_, f_35976_);

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    public ItemStack getSelected() {
        return f_35977_ >= 0 && f_35977_ < 9 ? f_35974_.get(f_35977_) : ItemStack.f_41583_;
    }

    public void tick() {
        for (NonNullList<ItemStack> compartment : compartments)
            for (int i = 0; i < compartment.size(); i++)
                if (!compartment.get(i).m_41619_())
                    compartment.get(i).m_41666_(f_35978_.m_9236_(), f_35978_, i, f_35977_ == i);
    }

    public float getDestroySpeed(BlockState state) {
        return f_35974_.get(f_35977_).m_41691_(state);
    }

    /**
     * Overwrites the selected slot in this stub, while Minecraft first looks for a matching or
     * suitable slot and moves what was there.
     */
    public void setPickedItem(ItemStack stack) {
        f_35974_.set(f_35977_, stack);
    }

    /**
     * Swaps with the current selection, while Minecraft first picks a suitable hotbar slot to swap
     * with.
     */
    public void pickSlot(int index) {
        ItemStack picked = f_35974_.get(index);
        f_35974_.set(index, f_35974_.get(f_35977_));
        f_35974_.set(f_35977_, picked);
    }

    public void swapPaint(double direction) {
        f_35977_ = Math.floorMod(f_35977_ - (int) Math.signum(direction), 9);
    }

    public void clearContent() {
        compartments.forEach(NonNullList::clear);
    }

    public int m_6643_() {
        return 41;
    }

    public ItemStack m_8020_(int slot) {
        for (NonNullList<ItemStack> compartment : compartments) {
            if (slot < compartment.size()) return compartment.get(slot);
            slot -= compartment.size();
        }
        return ItemStack.f_41583_;
    }

    public void m_6836_(int slot, ItemStack stack) {
        for (NonNullList<ItemStack> compartment : compartments) {
            if (slot < compartment.size()) {
                compartment.set(slot, stack);
                return;
            }
            slot -= compartment.size();
        }
    }

    public void m_6596_() {
    }

    public void m_6211_() {
        clearContent();
    }
}
