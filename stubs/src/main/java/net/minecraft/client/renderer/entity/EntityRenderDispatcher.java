// Stand-in for Minecraft's EntityRenderDispatcher: the player renderers and the camera orientation.
package net.minecraft.client.renderer.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.renderer.entity.player.PlayerRenderer;

import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    public final EntityRendererProvider.Context context = new EntityRendererProvider.Context();
    public final Map<String, PlayerRenderer> playerRenderers = new LinkedHashMap<>(Map.of("default", new PlayerRenderer(), "slim", new PlayerRenderer()));

    /**
     * Always the identity rotation, not the camera's orientation.
     */
    public Quaternionf m_253208_() {
        return new Quaternionf();
    }
}
