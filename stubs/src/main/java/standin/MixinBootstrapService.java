// Stand-in for the launcher's mixin service bootstrap and global property store.
package standin;

import java.util.HashMap;
import java.util.Map;

import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinServiceBootstrap;
import org.spongepowered.asm.service.IPropertyKey;

public class MixinBootstrapService implements IMixinServiceBootstrap, IGlobalPropertyService {
    /**
     * Properties live in this static map keyed by name, while under ModLauncher they live in the
     * launcher's blackboard.
     */
    private static final Map<String, Object> PROPERTIES = new HashMap<>();

    record Key(String name) implements IPropertyKey {}

    public String getName() { return "StandIn"; }
    public String getServiceClassName() { return MixinService.class.getName(); }
    public void bootstrap() {}

    public IPropertyKey resolveKey(String name) { return new Key(name); }
    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key) { return (T) PROPERTIES.get(((Key) key).name()); }
    public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(((Key) key).name(), value); }
    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) PROPERTIES.getOrDefault(((Key) key).name(), defaultValue); }
    public String getPropertyString(IPropertyKey key, String defaultValue) { return String.valueOf(PROPERTIES.getOrDefault(((Key) key).name(), defaultValue)); }
}
