// Stand-in for Minecraft's Level: entities by id, game rules and the entity events it was asked to broadcast. No world simulation.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.Entity;

public abstract class Level {
    public final boolean f_46443_;
    private final GameRules gameRules = new GameRules();
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    public final List<String> broadcastEvents = new ArrayList<>();

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public GameRules m_46469_() {
        return gameRules;
    }

    public boolean addFreshEntity(Entity entity) {
        // Always succeeds, replacing any entity with the same id.
        entities.put(entity.m_19879_(), entity);
        return true;
    }

    public Entity m_6815_(int id) {
        return entities.get(id);
    }

    public Collection<Entity> entities() {
        return entities.values();
    }

    public void m_7605_(Entity entity, byte event) {
        // Only records "id:event" in broadcastEvents, while Minecraft's server level sends it to
        // clients.
        broadcastEvents.add(entity.m_19879_() + ":" + event);
    }
}
