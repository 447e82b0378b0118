// Stand-in for Minecraft's TextureAtlasSprite type.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
}
