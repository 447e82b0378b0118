// Stand-in for Minecraft's AbstractContainerScreen: a menu drawn centred on the window.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T f_97732_;
    protected int f_97735_;
    protected int f_97736_;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
        // Set once here from the window and a fixed 176x166 image, e.g. (427−176)/2 = 125.
        // Minecraft sets the position in init from the screen size.
        this.f_97735_ = (Minecraft.m_91087_().m_91268_().m_85445_() - 176) / 2;
        this.f_97736_ = (Minecraft.m_91087_().m_91268_().m_85446_() - 166) / 2;
    }

    protected abstract void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        renderBg(graphics, partialTick, mouseX, mouseY);
    }

    public T m_6262_() {
        return f_97732_;
    }
}
