// Stand-in for Minecraft's Entity: an id, a level, a position and Forge capabilities. No physics.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public abstract class Entity extends CapabilityProvider<Entity> {
    private static int nextId = 1;
    private int id = nextId++;
    private final UUID uuid = UUID.randomUUID();
    private final Level level;
    public int f_19797_;
    private boolean removed;

    protected Entity(Level level) {
        this.level = level;
        gatherCapabilities(Entity.class);
    }

    public int m_19879_() {
        return id;
    }

    public void m_20234_(int id) {
        this.id = id;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public Level m_9236_() {
        return level;
    }

    public boolean m_6084_() {
        return !removed;
    }

    public void discard() {
        removed = true;
        invalidateCaps();
    }

    /**
     * Position is always 0 in this stub, while Minecraft returns the entity's coordinates.
     */
    public double m_20185_() {
        return 0;
    }

    public double m_20186_() {
        return 0;
    }

    public double m_20189_() {
        return 0;
    }

    /**
     * A fixed height here, where Minecraft uses the entity's dimensions.
     */
    public float m_20206_() {
        return 1.8F;
    }

    public void m_6210_() {
    }

    public Component m_7755_() {
        return Component.m_237113_(getClass().getSimpleName());
    }
}
