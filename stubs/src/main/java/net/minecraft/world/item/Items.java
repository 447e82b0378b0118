// Stand-in for Minecraft's Items: the vanilla items the mod, its data and its tests name, registered under minecraft:.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
    public static final Item f_42616_ = register("emerald", new Item(new Item.Properties()));
    public static final Item f_42784_ = register("honeycomb", new Item(new Item.Properties()));
    public static final Item f_42713_ = register("trident", new TridentItem(new Item.Properties().m_41503_(250)));

    static {
        // These items get no public field here, so other code reaches them only through the item
        // registry, while Minecraft declares a field for each.
        register("stick", new Item(new Item.Properties()));
        register("bow", new BowItem(new Item.Properties().m_41503_(384)));
        register("crossbow", new CrossbowItem(new Item.Properties().m_41503_(465)));
        register("shield", new ShieldItem(new Item.Properties().m_41503_(336)));
        for (Tiers tier : Tiers.values()) {
            register(tier.prefix + "_sword", new SwordItem(tier, new Item.Properties()));
            register(tier.prefix + "_axe", new AxeItem(tier, new Item.Properties()));
        }
        for (ArmorMaterials material : ArmorMaterials.values())
            for (ArmorItem.Type type : ArmorItem.Type.values())
                register(material.prefix + "_" + type.name, new ArmorItem(material, type, new Item.Properties()));
    }

    private static Item register(String name, Item item) {
        return BuiltInRegistries.f_257033_.register(new ResourceLocation("minecraft", name), item);
    }
}
