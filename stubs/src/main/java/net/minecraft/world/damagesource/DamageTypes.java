// Stand-in for Minecraft's DamageTypes: the keys a host hurts with.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DamageTypes {
    private static final ResourceLocation REGISTRY = new ResourceLocation("damage_type");
    public static final ResourceKey<DamageType> f_268671_ = new ResourceKey<>(REGISTRY, new ResourceLocation("fall"));
    public static final ResourceKey<DamageType> f_268566_ = new ResourceKey<>(REGISTRY, new ResourceLocation("player_attack"));
    public static final ResourceKey<DamageType> f_268464_ = new ResourceKey<>(REGISTRY, new ResourceLocation("mob_attack"));
}
