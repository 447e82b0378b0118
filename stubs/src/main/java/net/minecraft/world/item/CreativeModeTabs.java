// Stand-in for Minecraft's CreativeModeTabs: the survival inventory tab.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> f_257039_ = ResourceKey.m_135785_(Registries.f_279569_, new ResourceLocation("inventory"));

    static {
        // Registered when this class loads and given no icon, unlike Minecraft's inventory tab.
        BuiltInRegistries.f_279662_.register(f_257039_.m_135782_(), CreativeModeTab.builder()
                .m_257941_(Component.m_237115_("itemGroup.inventory")).m_257609_(CreativeModeTab.Type.INVENTORY).m_257652_());
    }

    public static CreativeModeTab inventory() {
        return BuiltInRegistries.f_279662_.m_6246_(f_257039_);
    }
}
