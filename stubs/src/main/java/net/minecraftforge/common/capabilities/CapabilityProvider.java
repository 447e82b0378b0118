// Stand-in for Forge's CapabilityProvider: gathers providers through AttachCapabilitiesEvent and answers from them.
package net.minecraftforge.common.capabilities;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Direction;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

/**
 * Unlike Forge's CapabilityProvider, this stub cannot serialize or deserialize the attached
 * capabilities; they only answer lookups.
 */
public class CapabilityProvider<B> implements ICapabilityProvider {
    private final List<ICapabilityProvider> providers = new ArrayList<>();
    private final List<Runnable> invalidators = new ArrayList<>();
    private boolean valid = true;

    @SuppressWarnings("unchecked")
    protected void gatherCapabilities(Class<B> baseClass) {
        AttachCapabilitiesEvent<B> event = new AttachCapabilitiesEvent<>(baseClass, (B) this);
        MinecraftForge.EVENT_BUS.post(event);
        providers.addAll(event.getCapabilities().values());
        invalidators.addAll(event.getListeners());
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (!valid) return LazyOptional.empty();
        for (ICapabilityProvider provider : providers) {
            LazyOptional<T> answer = provider.getCapability(cap, side);
            if (answer.isPresent()) return answer;
        }
        return LazyOptional.empty();
    }

    public void invalidateCaps() {
        valid = false;
        invalidators.forEach(Runnable::run);
    }

    public void reviveCaps() {
        valid = true;
    }
}
