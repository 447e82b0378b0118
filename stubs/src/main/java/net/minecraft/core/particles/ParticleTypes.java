// Stand-in for Minecraft's ParticleTypes: the one particle type the mod sends.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleOptions f_123771_ = new ParticleOptions() {
    };
}
