// Stand-in for Minecraft's CreativeModeInventoryScreen: selecting the inventory tab wraps the player's menu slots at creative positions.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.CreativeModeTab;

public class CreativeModeInventoryScreen extends EffectRenderingInventoryScreen<CreativeModeInventoryScreen.ItemPickerMenu> {
    public static CreativeModeTab f_98507_;
    private static final SimpleContainer CONTAINER = new SimpleContainer(45);
    private final Player player;

    public CreativeModeInventoryScreen(Player player) {
        super(new ItemPickerMenu(), player.m_150109_(), Component.m_237113_(""));
        this.player = player;
    }

    public void selectTab(CreativeModeTab tab) {
        f_98507_ = tab;
        NonNullList<Slot> slots = f_97732_.f_38839_;
        slots.clear();
        if (tab.m_257962_() != CreativeModeTab.Type.INVENTORY) {
            // There are only nine placeholder slots here; Minecraft restores its item grid and
            // hotbar slots instead.
            for (int i = 0; i < 9; i++) slots.add(new Slot(CONTAINER, i, 9 + i * 18, 112));
            return;
        }
        AbstractContainerMenu inventoryMenu = player.f_36095_;
        for (int i = 0; i < inventoryMenu.f_38839_.size(); i++) {
            Slot target = inventoryMenu.f_38839_.get(i);
            if (i == 45) {
                slots.add(new SlotWrapper(target, i, 35, 20));
                continue;
            }
            int x = i >= 5 && i < 9 ? 54 + (i - 5) / 2 * 54 : i < 5 ? -2000 : 9 + (i - 9) % 9 * 18;
            int y = i >= 5 && i < 9 ? 6 + (i - 5) % 2 * 27 : i < 5 ? -2000 : i >= 36 ? 112 : 54 + (i - 9) / 9 * 18;
            slots.add(new SlotWrapper(target, i, x, y));
        }
        slots.add(new Slot(CONTAINER, 0, 173, 112));
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        graphics.m_280163_(new ResourceLocation("textures/gui/container/creative_inventory/tab_inventory.png"), f_97735_, f_97736_, 0, 0, 195, 136, 256, 256);
    }

    public static class ItemPickerMenu extends AbstractContainerMenu {
        public ItemPickerMenu() {
            // This menu starts with no slots, unlike Minecraft's picker menu, which builds its
            // item grid and hotbar.
            super(null, 0);
        }
    }

    /**
     * This wrapper forwards nothing to target, unlike Minecraft's wrapper, which delegates slot
     * calls to it.
     */
    public static class SlotWrapper extends Slot {
        final Slot target;

        public SlotWrapper(Slot target, int index, int x, int y) {
            super(target.f_40218_, index, x, y);
            this.target = target;
        }
    }
}
