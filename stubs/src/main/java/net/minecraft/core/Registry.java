// Stand-in for Minecraft's registry: entries by location, in registration order.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceKey<T>, T> entries = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public <V extends T> V register(ResourceLocation location, V value) {
        ResourceKey<T> entryKey = ResourceKey.m_135785_(key, location);
        if (entries.containsKey(entryKey)) throw new IllegalStateException("Duplicate registration " + entryKey);
        entries.put(entryKey, value);
        if (value instanceof Holder.Owner owner) owner.holder().bind(entryKey);
        return value;
    }

    public T m_6246_(ResourceKey<T> entryKey) {
        return entries.get(entryKey);
    }

    /**
     * Unknown locations and values give null here, while Minecraft's defaulted item registry gives
     * air and its key instead.
     */
    public T getValue(ResourceLocation location) {
        return entries.get(ResourceKey.m_135785_(key, location));
    }

    public ResourceLocation getKey(T value) {
        return entries.entrySet().stream().filter(e -> e.getValue() == value).map(e -> e.getKey().location()).findFirst().orElse(null);
    }

    public Set<Map.Entry<ResourceKey<T>, T>> getEntries() {
        return entries.entrySet();
    }
}
