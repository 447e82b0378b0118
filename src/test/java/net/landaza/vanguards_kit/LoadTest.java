/*
 * A single sweep over what the loader must have registered: the aspect items in their creative tab
 * with AspectModel models, the back slot, the built-in weapon and armor archetypes, both
 * capabilities on the player, and the network channel with a packet round trip. It ends with the
 * key mapping and the back-slot layer on every player renderer.
 */
package net.landaza.vanguards_kit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.landaza.vanguards_kit.client.render.BackSlotFeatureRenderer;
import net.landaza.vanguards_kit.core.battle_aspects.models.AspectModel;
import net.landaza.vanguards_kit.items.BattleAspectItem;
import net.landaza.vanguards_kit.network.cap.vanguard.player.VanguardPlayerCapability;
import net.landaza.vanguards_kit.network.cap.vanguard.posture.PostureCapability;
import net.landaza.vanguards_kit.network.messages.ModMessages;
import net.landaza.vanguards_kit.network.messages.cap.SetHoldingBackSlotC2SPacket;
import net.landaza.vanguards_kit.registry.armor_archetypes.ArmorArchetypesRegistry;
import net.landaza.vanguards_kit.registry.slots.VanguardSlotsRegistry;
import net.landaza.vanguards_kit.registry.weapon_archetypes.WeaponArchetypesRegistry;
import net.landaza.vanguards_kit.util.VanguardHelper;

import org.junit.jupiter.api.Test;

class LoadTest {
    private static final List<String> ASPECTS = List.of("last_stand", "posture_hardened", "stonefooted", "iron_wall", "tool_savant", "bloodthirst", "piercing_blow");

    @Test
    void loaderRegistersEveryPartOfTheMod() {
        var player = GameFixture.PLAYER;
        // The tab is called once with fresh display parameters before its item list is read.
        CreativeModeTab tab = BuiltInRegistries.f_279662_.getValue(new ResourceLocation("vanguards_kit", "battle_aspects"));
        tab.m_269498_(new CreativeModeTab.ItemDisplayParameters());
        List<Item> tabItems = tab.m_260957_().stream().map(ItemStack::m_41720_).toList();
        for (String id : ASPECTS) {
            Item item = GameFixture.item("vanguards_kit:" + id);
            assertInstanceOf(BattleAspectItem.class, item, id);
            assertTrue(tabItems.contains(item), id);
            assertInstanceOf(AspectModel.class, Minecraft.m_91087_().m_91304_().models().get(new ModelResourceLocation(new ResourceLocation("vanguards_kit", id), "inventory")));
        }
        assertTrue(VanguardSlotsRegistry.isRegistered("back_slot"));
        for (String id : List.of("sword", "axe", "dagger", "greatsword", "warhammer", "spear", "trident"))
            assertTrue(WeaponArchetypesRegistry.isRegistered(id), id);
        for (String id : List.of("leather", "chainmail", "golden", "iron", "diamond", "netherite"))
            assertTrue(ArmorArchetypesRegistry.isRegistered(id), id);

        assertTrue(VanguardPlayerCapability.PlayerVariables.getFrom(player).isPresent());
        assertTrue(PostureCapability.EntityVariables.getFrom(player).isPresent());
        assertTrue(VanguardPlayerCapability.PLAYER_VARIABLES_CAPABILITY.isRegistered() && PostureCapability.POSTURE_CAPABILITY.isRegistered());

        // The channel must hold exactly 7 messages, so adding or removing a packet changes this
        // count.
        assertEquals(7, ModMessages.INSTANCE.messageCount());
        // Sending the packet must update the server data and then, by sync, the client player. It
        // is switched back off so later tests start without holding.
        ModMessages.sendToServer(new SetHoldingBackSlotC2SPacket(true));
        assertTrue(VanguardHelper.getVanguardPlayerVariables(player).isHoldingBackSlot());
        assertTrue(VanguardHelper.getVanguardPlayerVariables(Minecraft.m_91087_().f_91074_).isHoldingBackSlot());
        ModMessages.sendToServer(new SetHoldingBackSlotC2SPacket(false));

        assertTrue(KeyMapping.ALL.contains(VanguardMod.HOLD_BACK_SLOT));
        // Every player renderer variant, not just the default one, must carry the back-slot layer.
        Minecraft.m_91087_().m_91290_().playerRenderers.values().forEach(renderer ->
                assertTrue(renderer.layers.stream().anyMatch(BackSlotFeatureRenderer.class::isInstance)));
    }
}
