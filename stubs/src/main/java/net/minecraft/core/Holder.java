// Stand-in for Minecraft's Holder: a registered value that knows its key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    interface Owner {
        Reference<?> holder();
    }

    class Reference<T> implements Holder<T> {
        @SuppressWarnings("rawtypes")
        private ResourceKey key;

        @SuppressWarnings("unchecked")
        void bind(ResourceKey<?> key) {
            this.key = key;
        }

        @SuppressWarnings("unchecked")
        public ResourceKey<T> m_205785_() {
            return key;
        }
    }
}
