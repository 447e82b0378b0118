/*
 * Pairs an id with a posture damage multiplier; six constants cover the vanilla armor materials,
 * falling from leather at 0.9 to netherite at 0.45. The id yields the location
 * vanguards_kit:armor_archetype.<id>, and the display name is built from that location.
 */
package net.landaza.vanguards_kit.core.armor_archetype;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;

public class ArmorArchetype {
    public static final ArmorArchetype LEATHER = new ArmorArchetype("leather", 0.9f);
    public static final ArmorArchetype CHAINMAIL = new ArmorArchetype("chainmail", 0.85f);
    public static final ArmorArchetype GOLDEN = new ArmorArchetype("golden", 0.8f);
    public static final ArmorArchetype IRON = new ArmorArchetype("iron", 0.7f);
    public static final ArmorArchetype DIAMOND = new ArmorArchetype("diamond", 0.55f);
    public static final ArmorArchetype NETHERITE = new ArmorArchetype("netherite", 0.45f);

    private final String id;
    /**
     * Only stored and returned here; the constants range from 0.45 to 0.9.
     */
    private final float postureDamageTakenModifier;

    public ArmorArchetype(String id, float postureDamageTakenModifier) {
        this.id = id;
        this.postureDamageTakenModifier = postureDamageTakenModifier;
    }

    public float getPostureDamageTakenModifier() {
        return postureDamageTakenModifier;
    }

    public String getId() {
        return id;
    }

    public ResourceLocation getRegistryId() {
        // The id is used verbatim, so ArmorArchetypeRecord finds it only if it is already
        // lowercase with underscores for spaces.
        return ResourceLocation.fromNamespaceAndPath("vanguards_kit", "armor_archetype." + getId());
    }

    public MutableComponent getDisplayName() {
        // For iron the key becomes vanguards_kit.armor_archetype.iron, the colon swapped for a
        // dot.
        return Component.m_237115_(getRegistryId().toString().replace(":", "."));
    }
}
