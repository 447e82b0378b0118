/*
 * Defines weapon archetypes as immutable pairs of numbers under a string id, with seven preset
 * instances for common weapon kinds. Each instance turns its id into a namespaced location, and
 * from that into a dotted key for its display name, so the id alone decides both.
 */
package net.landaza.vanguards_kit.core.weapon_archetype;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;

public class WeaponArchetype {
	
	/**
     * The Basic Archetypes.
     */
	public static final WeaponArchetype SWORD = new WeaponArchetype("sword", 1.0F, 1.0F);
	/**
	 * Each pair is read against SWORD's 1.0 and 1.0; DAGGER is the only preset with posture damage
	 * below 1.0.
	 */
	public static final WeaponArchetype AXE = new WeaponArchetype("axe", 1.5F, 1.3F);
	public static final WeaponArchetype DAGGER = new WeaponArchetype("dagger", 0.7F, 1.2F);
	public static final WeaponArchetype GREATSWORD = new WeaponArchetype("greatsword", 2.0F, 1.5F);
	public static final WeaponArchetype WARHAMMER = new WeaponArchetype("warhammer", 2.5F, 2.0F);
	public static final WeaponArchetype SPEAR = new WeaponArchetype("spear", 1.2F, 1.0F);
	public static final WeaponArchetype TRIDENT = new WeaponArchetype("trident", 1.5F, 1.1F);
	
	private final String id;
    private final float postureDamage;
    private final float postureBreakDamageModifier;

	public WeaponArchetype(String id, float postureDamage, float postureBreakDamageModifier) {
		super();
		this.id = id;
		this.postureDamage = postureDamage;
		this.postureBreakDamageModifier = postureBreakDamageModifier;
	}

	public float getPostureDamage() {
        return postureDamage;
    }

    public float getPostureBreakDamageModifier() {
        return postureBreakDamageModifier;
    }
    
    public String getId() {
    	return this.id;
    }
    public ResourceLocation getRegistryId() {
		// For SWORD this yields vanguards_kit:weapon_archetype.sword; the id is appended
		// unchanged, so it must already be a valid path or creation fails.
		return ResourceLocation.fromNamespaceAndPath("vanguards_kit", "weapon_archetype." + this.getId());
	}
    
    public MutableComponent getDisplayName()
	{
		// Replacing the colon gives vanguards_kit.weapon_archetype.sword for SWORD, and that key
		// is what Component.m_237115_ receives.
		return Component.m_237115_(getRegistryId().toString().replace(":", "."));
	}
	
}
