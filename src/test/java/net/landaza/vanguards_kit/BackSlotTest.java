/*
 * Tests the back slot, a stack kept in the player's vanguard data that is returned as the selected
 * stack while holding is on. Holding is switched on by the key or by SetHoldingBackSlotC2SPacket
 * and switched off by certain inventory actions. The tests cover the client key, which actions end
 * or keep holding for the fixture player and for a second server player, trident throwing from the
 * back slot, and the back-item render layer. All tests share GameFixture.PLAYER's capability and
 * inventory, which release() resets after each one.
 */
package net.landaza.vanguards_kit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.landaza.vanguards_kit.core.weapon_archetype.WeaponArchetype;
import net.landaza.vanguards_kit.network.cap.vanguard.player.VanguardPlayerCapability;
import net.landaza.vanguards_kit.network.messages.ModMessages;
import net.landaza.vanguards_kit.network.messages.cap.SetHoldingBackSlotC2SPacket;
import net.landaza.vanguards_kit.util.VanguardHelper;
import net.landaza.vanguards_kit.util.archetype.ArchetypeHelper;

import org.joml.Matrix4f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.Host;

class BackSlotTest {
    /**
     * Both fields are bound once to the single fixture player, so every test mutates the same
     * state and relies on release() to undo it.
     */
    private final VanguardPlayerCapability.PlayerVariables data = VanguardHelper.getVanguardPlayerVariables(GameFixture.PLAYER);
    private final Inventory inventory = GameFixture.PLAYER.m_150109_();

    @AfterEach
    void release() {
        // Turns holding off first, then calls m_6211_ on the vanguard inventory and syncs so the
        // client copy matches. The hotbar is cleared last.
        ModMessages.sendToServer(new SetHoldingBackSlotC2SPacket(false));
        data.getVanguardInventory().m_6211_();
        VanguardPlayerCapability.PlayerVariables.sync(GameFixture.PLAYER);
        inventory.clearContent();
    }

    /**
     * Turns holding on through the packet, runs the action, and reports whether holding survived
     * it.
     */
    private boolean holdsAfter(Runnable action) {
        ModMessages.sendToServer(new SetHoldingBackSlotC2SPacket(true));
        action.run();
        return data.isHoldingBackSlot();
    }

    @Test
    void theKeyStartsHoldingAndTheBackStackStandsInForTheHotbar() {
        ItemStack axe = GameFixture.stack("minecraft:diamond_axe");
        data.setBackSlot(axe);
        inventory.f_35974_.set(0, GameFixture.stack("minecraft:stick"));
        // The key press is only acted on when the client tick END event is posted. Both the server
        // data and the client player's copy must then show holding, so the press travels to the
        // server and the state syncs back.
        KeyMapping.press(66);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        assertTrue(data.isHoldingBackSlot());
        assertTrue(VanguardHelper.getVanguardPlayerVariables(Minecraft.m_91087_().f_91074_).isHoldingBackSlot());

        // Although hotbar slot 0 holds a stick, getSelected returns the very axe instance from the
        // back slot, and the destroy speed follows the axe (8.0).
        assertSame(axe, inventory.getSelected());
        assertEquals(8.0F, inventory.getDestroySpeed(null));
        // A tick while holding must leave the back axe's weapon archetype as AXE.
        inventory.tick();
        assertEquals(WeaponArchetype.AXE, ArchetypeHelper.getWeaponArchetype(axe));
    }

    @Test
    void pickingSwappingScrollingClearingOrAnEmptyBackSlotEndHolding() {
        // These six actions each end holding: picking a stack, picking slot 12, scrolling,
        // clearing, the offhand-swap packet, and emptying the back slot followed by a getSelected
        // call.
        List<Runnable> enders = List.of(() -> inventory.setPickedItem(GameFixture.stack("minecraft:stick")), () -> inventory.pickSlot(12),
                () -> inventory.swapPaint(1.0), inventory::clearContent,
                () -> GameFixture.PLAYER.f_8906_.handlePlayerAction(new ServerboundPlayerActionPacket(ServerboundPlayerActionPacket.Action.SWAP_ITEM_WITH_OFFHAND)),
                () -> {
                    data.setBackSlot(ItemStack.f_41583_);
                    inventory.getSelected();
                });
        for (Runnable ender : enders) {
            // The back slot is refilled before every action because clearing and the empty-slot
            // case leave it empty.
            data.setBackSlot(GameFixture.stack("minecraft:iron_sword"));
            assertFalse(holdsAfter(ender));
        }
        data.setBackSlot(GameFixture.stack("minecraft:iron_sword"));
        // A drop packet and a plain getSelected call must leave holding on.
        assertTrue(holdsAfter(() -> GameFixture.PLAYER.f_8906_.handlePlayerAction(new ServerboundPlayerActionPacket(ServerboundPlayerActionPacket.Action.DROP_ITEM))));
        assertTrue(holdsAfter(inventory::getSelected));
    }

    @Test
    void serverSideEndersReleaseThePlayerTheyRunFor() {
        // A second server player not driven through the client, to check that enders release the
        // player they run for rather than the fixture player. A game rule is switched off before
        // its death-loot action runs.
        ServerPlayer other = new ServerPlayer(Host.serverLevel, "Other");
        VanguardPlayerCapability.PlayerVariables otherData = VanguardHelper.getVanguardPlayerVariables(other);
        Host.serverLevel.m_46469_().set(GameRules.f_46133_, false);
        List<Runnable> enders = List.of(() -> other.m_150109_().getSelected(), () -> other.m_150109_().getDestroySpeed(null), () -> other.m_150109_().pickSlot(12),
                other.m_150109_()::clearContent, () -> other.dropAllDeathLoot(new DamageSource(DamageTypes.f_268464_, null, null)),
                () -> {
                    otherData.setBackSlot(GameFixture.stack("minecraft:iron_sword"));
                    other.f_8906_.handlePlayerAction(new ServerboundPlayerActionPacket(ServerboundPlayerActionPacket.Action.SWAP_ITEM_WITH_OFFHAND));
                });
        for (Runnable ender : enders) {
            // Holding is set directly on the server-side data, bypassing the packet.
            otherData.setHoldingBackSlot(true);
            ender.run();
            assertFalse(otherData.isHoldingBackSlot());
        }
    }

    @Test
    void releasingTheHeldBackTridentUsesItUp() {
        // A remaining-use time of 0 is a full charge, so the trident is thrown. The back slot is
        // emptied, and exactly one new ThrownTrident carrying a trident stack appears.
        data.setBackSlot(GameFixture.stack("minecraft:trident"));
        ModMessages.sendToServer(new SetHoldingBackSlotC2SPacket(true));
        ItemStack thrown = inventory.getSelected();
        int thrownBefore = thrownTridents().size();
        thrown.m_41720_().releaseUsing(thrown, GameFixture.PLAYER.m_9236_(), GameFixture.PLAYER, 0);
        assertTrue(data.getBackSlot().m_41619_());
        assertEquals(thrownBefore + 1, thrownTridents().size());
        assertTrue(thrownTridents().get(thrownBefore).m_7941_().m_150930_(GameFixture.item("minecraft:trident")));
    }

    @Test
    void releasingTheBackTridentTooEarlyKeepsIt() {
        data.setBackSlot(GameFixture.stack("minecraft:trident"));
        ModMessages.sendToServer(new SetHoldingBackSlotC2SPacket(true));
        ItemStack held = inventory.getSelected();
        TridentItem trident = (TridentItem) held.m_41720_();
        int thrownBefore = thrownTridents().size();
        // This leaves only 9 ticks of use, under the trident's 10-tick throw threshold, so nothing
        // is thrown and the back slot keeps its trident.
        trident.releaseUsing(held, GameFixture.PLAYER.m_9236_(), GameFixture.PLAYER, trident.m_8105_(held) - 9);
        assertFalse(data.getBackSlot().m_41619_());
        assertEquals(thrownBefore, thrownTridents().size());
    }

    private static List<ThrownTrident> thrownTridents() {
        // Scans every entity in the level on each call. Tests compare counts before and after, so
        // tridents left by earlier tests don't matter.
        return GameFixture.PLAYER.m_9236_().entities().stream().filter(ThrownTrident.class::isInstance).map(ThrownTrident.class::cast).toList();
    }

    @Test
    void releasingAHotbarTridentLeavesTheBackTrident() {
        data.setBackSlot(GameFixture.stack("minecraft:trident"));
        // Without holding, getSelected gives the hotbar trident at index f_35977_. Throwing it
        // must not touch the back-slot trident.
        inventory.f_35974_.set(inventory.f_35977_, GameFixture.stack("minecraft:trident"));
        ItemStack thrown = inventory.getSelected();
        thrown.m_41720_().releaseUsing(thrown, GameFixture.PLAYER.m_9236_(), GameFixture.PLAYER, 0);
        assertFalse(data.getBackSlot().m_41619_());
    }

    @Test
    void theBackItemIsDrawnOnTheBackWhileNotHeld() {
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        var clientData = VanguardHelper.getVanguardPlayerVariables(local);
        // The item renderer records each draw in rendered. It is cleared first so draws from
        // earlier tests don't count.
        ItemInHandRenderer items = Minecraft.m_91087_().m_91290_().context.m_234598_();
        Runnable render = () -> Minecraft.m_91087_().m_91290_().playerRenderers.get("default").m_7392_(local, 0, 0, new PoseStack(), new MultiBufferSource.BufferSource(), 0);
        items.rendered.clear();
        try {
            // The first render has an empty back slot and the second is made while holding;
            // neither may draw anything.
            render.run();
            clientData.setBackSlot(GameFixture.stack("minecraft:iron_sword"));
            clientData.setHoldingBackSlot(true);
            render.run();
            assertTrue(items.rendered.isEmpty());

            clientData.setHoldingBackSlot(false);
            // With holding off, the sword is drawn FIXED and then the trident
            // THIRD_PERSON_RIGHT_HAND, so the two item types use different display contexts.
            render.run();
            clientData.setBackSlot(GameFixture.stack("minecraft:trident"));
            render.run();
            assertEquals(List.of(ItemDisplayContext.FIXED, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND), items.rendered.stream().map(ItemInHandRenderer.Rendered::context).toList());
            Matrix4f sword = items.rendered.get(0).pose();
            assertTrue(items.rendered.get(0).stack().m_150930_(GameFixture.item("minecraft:iron_sword")));
            // The sword's pose is translated by (0, 0.3, 0.15), and m00 and m22 of -1 flip the x
            // and z axes.
            assertEquals(List.of(0.0F, 0.3F, 0.15F, -1.0F, -1.0F), List.of(sword.m30(), sword.m31(), sword.m32(), sword.m00(), sword.m22()));
        } finally {
            // Resets the client copy's vanguard inventory even on failure, because it isn't
            // covered by release().
            clientData.getVanguardInventory().m_6211_();
        }
    }
}
