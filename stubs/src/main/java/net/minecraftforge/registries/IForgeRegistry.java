// Stand-in for Forge's IForgeRegistry: a view of a vanilla registry.
package net.minecraftforge.registries;

import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * A class wrapping a vanilla registry here, while in Forge this is an interface.
 */
public class IForgeRegistry<V> {
    final Registry<V> registry;

    IForgeRegistry(Registry<V> registry) {
        this.registry = registry;
    }

    public V getValue(ResourceLocation key) {
        return registry.getValue(key);
    }

    public ResourceLocation getKey(V value) {
        return registry.getKey(value);
    }

    public Set<Map.Entry<ResourceKey<V>, V>> getEntries() {
        return registry.getEntries();
    }
}
