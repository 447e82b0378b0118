// Stand-in for Minecraft's EntityRendererProvider.Context: the item-in-hand renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.ItemInHandRenderer;

public interface EntityRendererProvider {
    class Context {
        /**
         * Each context creates its own renderer.
         */
        private final ItemInHandRenderer itemInHandRenderer = new ItemInHandRenderer();

        public ItemInHandRenderer m_234598_() {
            return itemInHandRenderer;
        }
    }
}
