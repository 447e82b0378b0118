// Stand-in for Minecraft's CreativeModeTab: title, icon, type and the items its generator lists.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    public enum Type {
        CATEGORY, INVENTORY
    }

    private final DisplayItemsGenerator generator;
    private final Type type;
    private final List<ItemStack> displayItems = new ArrayList<>();

    private CreativeModeTab(Builder builder) {
        this.generator = builder.generator;
        this.type = builder.type;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Type m_257962_() {
        return type;
    }

    public void m_269498_(ItemDisplayParameters parameters) {
        displayItems.clear();
        // Duplicate items are kept here, while Minecraft rejects them.
        generator.m_257865_(parameters, item -> displayItems.add(new ItemStack(item)));
    }

    public List<ItemStack> m_260957_() {
        return displayItems;
    }

    public record ItemDisplayParameters() {
    }

    @FunctionalInterface
    public interface Output {
        void m_246326_(ItemLike item);
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void m_257865_(ItemDisplayParameters parameters, Output output);
    }

    public static class Builder {
        private DisplayItemsGenerator generator = (parameters, output) -> {};
        private Type type = Type.CATEGORY;

        /**
         * Unlike Minecraft, the title is ignored and the built tab keeps none.
         */
        public Builder m_257941_(Component title) {
            return this;
        }

        /**
         * The icon supplier is also ignored and never called.
         */
        public Builder m_257737_(Supplier<ItemStack> icon) {
            return this;
        }

        public Builder m_257501_(DisplayItemsGenerator generator) {
            this.generator = generator;
            return this;
        }

        public Builder m_257609_(Type type) {
            this.type = type;
            return this;
        }

        public Builder withSearchBar() {
            return this;
        }

        public CreativeModeTab m_257652_() {
            return new CreativeModeTab(this);
        }
    }
}
