// Stand-in for Minecraft's Material type.
package net.minecraft.client.resources.model;

public class Material {
}
