/*
 * Checks the two vanguard slots added to the player's inventory menu at indices 46 and 47: their
 * type, position and binding to the capability container, the frame that the survival and creative
 * screens draw for them, and their removal by a config flag. It also follows a creative placement
 * from a client slot to the server and back through ModMessages. Finally it covers which items the
 * back slot accepts, including a datapack tag reloaded at run time. Shared players, config and tag
 * files are restored in finally blocks.
 */
package net.landaza.vanguards_kit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.landaza.vanguards_kit.common.inv.slot.BackSlot;
import net.landaza.vanguards_kit.common.inv.slot.VanguardSlot;
import net.landaza.vanguards_kit.network.messages.ModMessages;
import net.landaza.vanguards_kit.network.messages.cap.SetVanguardSlotC2SPacket;
import net.landaza.vanguards_kit.network.messages.cap.SyncVanguardSlotS2CPacket;
import net.landaza.vanguards_kit.util.VanguardHelper;

import org.junit.jupiter.api.Test;

import standin.Host;

class SlotsTest {
    /**
     * This is the start of the line GuiGraphics records for a blit of the slot frame; the position
     * and size follow it.
     */
    private static final String SLOT_TEXTURE = "blit vanguards_kit:textures/screens/slot.png ";

    @Test
    void menuEndsWithTheVanguardSlotsAndScreensFrameThem() throws Exception {
        ServerPlayer player = new ServerPlayer(Host.serverLevel, "Menu");
        NonNullList<Slot> slots = player.f_36095_.f_38839_;
        // The vanilla inventory menu has 46 slots, so 48 means the two added slots come last.
        assertEquals(48, slots.size());
        Slot back = slots.get(46);
        assertTrue(back instanceof BackSlot && back.f_40220_ == 77 && back.f_40221_ == 44 && back.getSlotIndex() == 0);
        // assertSame requires the slot to hold the capability's own container, so items placed
        // through the menu reach the saved data.
        assertSame(VanguardHelper.getVanguardPlayerVariables(player).getVanguardInventory(), back.f_40218_);
        assertEquals(VanguardSlot.class, slots.get(47).getClass());

        GuiGraphics graphics = new GuiGraphics();
        new InventoryScreen(player).m_88315_(graphics, 0, 0, 0);
        // The screen origin is 125,37, from a 427x240 window and a 176x166 image. The frame sits
        // one pixel up and left of the slot at 77,44, which gives 201,80.
        assertTrue(graphics.drawn.contains(SLOT_TEXTURE + (125 + 76) + "," + (37 + 43) + " 18x18"), graphics.drawn.toString());

        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        CreativeModeInventoryScreen creative = new CreativeModeInventoryScreen(local);
        creative.selectTab(CreativeModeTabs.inventory());
        Slot wrapper = creative.m_6262_().f_38839_.get(46);
        // In the creative inventory tab the back slot's wrapper sits at 127,20, so its frame is
        // expected at 126,19 from the same origin.
        assertEquals(List.of(127, 20), List.of(wrapper.f_40220_, wrapper.f_40221_));
        graphics = new GuiGraphics();
        creative.m_88315_(graphics, 0, 0, 0);
        assertTrue(graphics.drawn.contains(SLOT_TEXTURE + (125 + 126) + "," + (37 + 19) + " 18x18"), graphics.drawn.toString());

        try {
            // With the second flag false, a new player's menu has only the 46 vanilla slots, the
            // wrapper moves off 127,20 and neither screen draws a frame. The tab is selected again
            // so that its wrappers are rebuilt.
            GameFixture.writeConfig(true, false, true);
            assertEquals(46, new ServerPlayer(Host.serverLevel, "NoSlots").f_36095_.f_38839_.size());
            creative.selectTab(CreativeModeTabs.inventory());
            assertNotEquals(List.of(127, 20), List.of(creative.m_6262_().f_38839_.get(46).f_40220_, creative.m_6262_().f_38839_.get(46).f_40221_));
            graphics = new GuiGraphics();
            creative.m_88315_(graphics, 0, 0, 0);
            new InventoryScreen(player).m_88315_(graphics, 0, 0, 0);
            assertFalse(graphics.drawn.stream().anyMatch(line -> line.startsWith(SLOT_TEXTURE)));
        } finally {
            GameFixture.writeConfig(true, true, true);
        }
    }

    @Test
    void creativePlacementReachesTheServerAndComesBack() {
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        local.creative = true;
        GameFixture.PLAYER.creative = true;
        ItemStack sword = GameFixture.stack("minecraft:golden_sword");
        try {
            // Client menu slot 47 reaches entry 1 of the server player's container. The last two
            // delivered packets must be a sync to the client and then the client's set request.
            local.f_36095_.f_38839_.get(47).m_5852_(sword);
            assertTrue(VanguardHelper.getVanguardPlayerVariables(GameFixture.PLAYER).getVanguardInventory().m_8020_(1).m_150930_(sword.m_41720_()));
            List<Object> delivered = ModMessages.INSTANCE.delivered;
            assertEquals(List.of(SyncVanguardSlotS2CPacket.class, SetVanguardSlotC2SPacket.class),
                    delivered.subList(delivered.size() - 2, delivered.size()).stream().map(Object::getClass).toList());

            // Index 9 is out of range for the two entries; the assertion only requires the size to
            // stay 2.
            ModMessages.sendToServer(new SetVanguardSlotC2SPacket(GameFixture.stack("minecraft:bow"), 9));
            assertEquals(2, VanguardHelper.getVanguardPlayerVariables(GameFixture.PLAYER).getVanguardInventory().m_6643_());

            // Once the server player is out of creative mode, a set request must not place the bow
            // at entry 0.
            GameFixture.PLAYER.creative = false;
            ModMessages.sendToServer(new SetVanguardSlotC2SPacket(GameFixture.stack("minecraft:bow"), 0));
            assertTrue(VanguardHelper.getVanguardPlayerVariables(GameFixture.PLAYER).getVanguardInventory().m_8020_(0).m_41619_());
        } finally {
            // The fixture players are shared, so creative mode and both containers are reset even
            // when the test fails.
            local.creative = false;
            GameFixture.PLAYER.creative = false;
            VanguardHelper.getVanguardPlayerVariables(GameFixture.PLAYER).getVanguardInventory().m_6211_();
            VanguardHelper.getVanguardPlayerVariables(local).getVanguardInventory().m_6211_();
        }
    }

    @Test
    void backSlotTakesWeaponsAndTaggedItemsOnly() throws Exception {
        Slot back = new ServerPlayer(Host.serverLevel, "Back").f_36095_.f_38839_.get(46);
        for (String id : List.of("minecraft:stone_sword", "minecraft:iron_axe", "minecraft:bow", "minecraft:crossbow", "minecraft:trident"))
            assertTrue(back.m_5857_(GameFixture.stack(id)), id);
        for (String id : List.of("minecraft:stick", "minecraft:iron_helmet", "minecraft:shield"))
            assertFalse(back.m_5857_(GameFixture.stack(id)), id);
        // Writes a backslot_items tag into a test datapack and reloads, so the shield becomes
        // acceptable. The finally block deletes the file and reloads again, so later tests see the
        // default tag.
        Path tag = Host.gameDir().resolve("datapacks/test/data/vanguards_kit/tags/items/backslot_items.json");
        Files.createDirectories(tag.getParent());
        Files.writeString(tag, "{\"values\": [\"minecraft:shield\"]}");
        try {
            Host.reloadResources();
            assertTrue(back.m_5857_(GameFixture.stack("minecraft:shield")));
        } finally {
            Files.delete(tag);
            Host.reloadResources();
        }
    }
}
