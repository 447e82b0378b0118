/*
 * Mod entry point: the constructor registers the common config, queues the battle aspect items and
 * creative tabs on the mod bus, hooks the capability, common setup and data generation listeners,
 * and registers the network messages. The slot, weapon archetype and armor archetype registries
 * are filled later, in common setup. The two archetype JSON loaders are attached through the Forge
 * bus whenever reload listeners are gathered. Two client-only nested subscribers register the
 * hold-back-slot key, add the back-slot render layer to each player skin, wrap the baked aspect
 * item models in AspectModel, and turn key presses into packets to the server.
 */
package net.landaza.vanguards_kit;

import java.util.concurrent.CompletableFuture;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.landaza.vanguards_kit.client.render.BackSlotFeatureRenderer;
import net.landaza.vanguards_kit.core.battle_aspects.models.AspectModel;
import net.landaza.vanguards_kit.data.ArmorArchetypeLoader;
import net.landaza.vanguards_kit.data.WeaponArchetypeLoader;
import net.landaza.vanguards_kit.datagen.ModItemModelProvider;
import net.landaza.vanguards_kit.datagen.ModItemTagGenerator;
import net.landaza.vanguards_kit.network.cap.CapabilityHandler;
import net.landaza.vanguards_kit.network.messages.ModMessages;
import net.landaza.vanguards_kit.network.messages.cap.SetHoldingBackSlotC2SPacket;
import net.landaza.vanguards_kit.registry.TabsRegistry;
import net.landaza.vanguards_kit.registry.armor_archetypes.ArmorArchetypesRegistry;
import net.landaza.vanguards_kit.registry.battle_aspects.BattleAspectsRegistry;
import net.landaza.vanguards_kit.registry.slots.VanguardSlotsRegistry;
import net.landaza.vanguards_kit.registry.weapon_archetypes.WeaponArchetypesRegistry;
import net.landaza.vanguards_kit.util.VanguardHelper;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("vanguards_kit")
public class VanguardMod {
    public static final Logger LOGGER = LogManager.getLogger();
    public static final TagKey<Item> BACKSLOT_ITEMS = ItemTags.create(ResourceLocation.fromNamespaceAndPath("vanguards_kit", "backslot_items"));
    public static final TagKey<Item> BATTLE_ASPECTS = ItemTags.create(ResourceLocation.fromNamespaceAndPath("vanguards_kit", "battle_aspects"));
    // Pressing it (B by default) starts or stops holding the back slot.
    public static final KeyMapping HOLD_BACK_SLOT = new KeyMapping("key.vanguards_kit.hold_back_slot", 66, "key.categories.vanguards_kit");

    public VanguardMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, VanguardConfig.COMMON_SPEC);

        // The aspect items must be queued before the item RegisterEvent; the other registries wait for common setup.
        BattleAspectsRegistry.initializeBattleAspects();

        // The aspect item register goes on the mod bus so that its queued items, including those
        // initializeBattleAspects just added, are created when the item RegisterEvent fires.
        BattleAspectsRegistry.ASPECTS_ITEM_REGISTRY.register(modEventBus);
        TabsRegistry.init(modEventBus);
        CapabilityHandler.init(modEventBus);
        modEventBus.addListener(CapabilityHandler::registerCapabilities);
        modEventBus.addListener(VanguardMod::commonSetup);
        modEventBus.addListener(VanguardMod::gatherData);
        // Reload listeners are added through the Forge bus, not the mod bus, and new loader
        // instances are created each time the event fires.
        MinecraftForge.EVENT_BUS.addListener(VanguardMod::addReloadListeners);
        ModMessages.register();
    }

    // Every mod is constructed by now, so the registers that addons queue in their own constructors run too.
    private static void commonSetup(FMLCommonSetupEvent event) {
        VanguardSlotsRegistry.initializeSlots();
        WeaponArchetypesRegistry.initializeWeaponArchetype();
        ArmorArchetypesRegistry.initializeArmorArchetype();
    }

    private static void addReloadListeners(AddReloadListenerEvent event) {
        event.addListener(new WeaponArchetypeLoader());
        event.addListener(new ArmorArchetypeLoader());
    }

    private static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        // Item models are generated only when the run includes client data, and item tags only
        // when it includes server data; the tag generator gets an already completed empty lookup
        // as its parent tags, so no other provider's tags feed into them.
        generator.addProvider(event.includeClient(), new ModItemModelProvider(generator.getPackOutput(), event.getExistingFileHelper()));
        generator.addProvider(event.includeServer(), new ModItemTagGenerator(generator.getPackOutput(), event.getLookupProvider(),
                CompletableFuture.completedFuture(TagsProvider.TagLookup.empty()), event.getExistingFileHelper()));
    }

    /**
     * Listens on the mod bus and only on the physical client, so key, render layer and model
     * registration never run on a dedicated server.
     */
    @Mod.EventBusSubscriber(modid = "vanguards_kit", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onRegisterKeys(RegisterKeyMappingsEvent event) {
            event.register(HOLD_BACK_SLOT);
        }

        @SubscribeEvent
        public static void onAddLayers(EntityRenderersEvent.AddLayers event) {
            // Each player skin's renderer gets its own BackSlotFeatureRenderer, built from that
            // renderer and the context's m_234598_, so the layer is present whichever skin a
            // player uses.
            for (String skin : event.getSkins()) {
                PlayerRenderer renderer = event.getSkin(skin);
                renderer.m_115326_(new BackSlotFeatureRenderer(renderer, event.getContext().m_234598_()));
            }
        }

        // The aspect items' overrides resolve to this model, which no item's own model location bakes.
        @SubscribeEvent
        public static void onRegisterAdditionalModels(ModelEvent.RegisterAdditional event) {
            event.register(ResourceLocation.fromNamespaceAndPath("vanguards_kit", "item/battle_aspect"));
        }

        @SubscribeEvent
        public static void onModifyBakingResult(ModelEvent.ModifyBakingResult event) {
            // Each aspect item's baked inventory model is wrapped in an AspectModel that also gets
            // the model bakery; computeIfPresent skips any item with no baked model instead of
            // adding an entry for it.
            BattleAspectsRegistry.getAllAspectItems().forEach(item -> event.getModels().computeIfPresent(
                    new ModelResourceLocation(item.getId(), "inventory"), (location, model) -> new AspectModel(model, event.getModelBakery())));
        }
    }

    /**
     * No bus is given, so this subscriber sits on the Forge bus, where client tick events are
     * posted.
     */
    @Mod.EventBusSubscriber(modid = "vanguards_kit", value = Dist.CLIENT)
    public static class ClientForgeEvents {
        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // Runs while m_90859_ returns true and sends one packet per pass; each asks the server
            // to set the holding flag to the opposite of what the local player variables hold at
            // that moment. The null check on f_91074_ keeps the variables lookup from running
            // while it is absent.
            while (HOLD_BACK_SLOT.m_90859_() && Minecraft.m_91087_().f_91074_ != null) {
                ModMessages.sendToServer(new SetHoldingBackSlotC2SPacket(!VanguardHelper.getVanguardPlayerVariables(Minecraft.m_91087_().f_91074_).isHoldingBackSlot()));
            }
        }
    }
}
