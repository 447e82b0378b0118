/*
 * Tests the battle-aspect items by posting the game events the mod listens for (AnvilUpdateEvent,
 * WandererTradesEvent, ItemTooltipEvent) and reading back what its handlers left in them. It also
 * covers crafting rolls, item-model resolution and the data run. GameFixture supplies items, the
 * joined player and config rewrites. Tests that change global state, such as Screen.shiftDown or
 * the config file, put it back before returning so later tests see the defaults.
 */
package net.landaza.vanguards_kit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.client.resources.model.SimpleBakedModel;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.village.WandererTradesEvent;
import net.landaza.vanguards_kit.core.battle_aspects.models.AspectModel;
import net.landaza.vanguards_kit.util.aspects.AspectsHelper;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

class AspectItemsTest {
    /**
     * The seven aspect item ids without their namespace, prefixed with "vanguards_kit:" wherever
     * an item or file is looked up.
     */
    private static final List<String> ASPECTS = List.of("last_stand", "posture_hardened", "stonefooted", "iron_wall", "tool_savant", "bloodthirst", "piercing_blow");

    /**
     * Builds the event with an empty rename and a starting cost of 0, posts it, and returns it so
     * callers can read the output stack and the costs the handlers set.
     */
    private static AnvilUpdateEvent anvil(ItemStack left, ItemStack right) {
        AnvilUpdateEvent event = new AnvilUpdateEvent(left, right, "", 0);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    /**
     * Sets Screen.shiftDown, asks the item for its own tooltip lines through m_7373_, then posts
     * ItemTooltipEvent so mod handlers can append or remove lines. Resets the flag to false so the
     * next call starts unshifted, and returns the plain strings.
     */
    private static List<String> lines(ItemStack stack, boolean shift) {
        Screen.shiftDown = shift;
        List<Component> tooltip = new ArrayList<>();
        stack.m_41720_().m_7373_(stack, null, tooltip, TooltipFlag.f_256752_);
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack, GameFixture.PLAYER, tooltip, TooltipFlag.f_256752_));
        Screen.shiftDown = false;
        return tooltip.stream().map(Component::getString).toList();
    }

    @Test
    void anvilAppliesAnAspectOfTheRightKindAndRemovesOne() {
        // A weapon aspect on a sword succeeds, using up one aspect item as material at an anvil
        // cost of 5.
        AnvilUpdateEvent applied = anvil(GameFixture.stack("minecraft:diamond_sword"), GameFixture.stack("vanguards_kit:bloodthirst"));
        assertEquals("bloodthirst", AspectsHelper.getAspectFromItem(applied.getOutput()).getId());
        assertEquals(1, applied.getMaterialCost());
        assertEquals(5, applied.getCost());
        // Armor-kind aspects are accepted on a chestplate, so the kind check is not limited to
        // weapons.
        assertEquals("stonefooted", AspectsHelper.getAspectFromItem(anvil(GameFixture.stack("minecraft:iron_chestplate"), GameFixture.stack("vanguards_kit:stonefooted")).getOutput()).getId());

        // Each mismatch must satisfy m_41619_ on the output: armor aspect on a sword, weapon
        // aspect on a chestplate or a stick, a second aspect on an already-aspected sword, and
        // f_42784_ on a sword without an aspect.
        assertTrue(anvil(GameFixture.stack("minecraft:diamond_sword"), GameFixture.stack("vanguards_kit:last_stand")).getOutput().m_41619_());
        assertTrue(anvil(GameFixture.stack("minecraft:iron_chestplate"), GameFixture.stack("vanguards_kit:bloodthirst")).getOutput().m_41619_());
        assertTrue(anvil(GameFixture.stack("minecraft:stick"), GameFixture.stack("vanguards_kit:bloodthirst")).getOutput().m_41619_());
        // applied.getOutput() already carries bloodthirst, so this checks that an item never takes
        // a second aspect.
        assertTrue(anvil(applied.getOutput(), GameFixture.stack("vanguards_kit:piercing_blow")).getOutput().m_41619_());
        assertTrue(anvil(GameFixture.stack("minecraft:diamond_sword"), new ItemStack(Items.f_42784_)).getOutput().m_41619_());

        // Pairing the aspected sword with f_42784_ yields a plain diamond sword. The input stack
        // still has its aspect, so the handler builds a new output rather than altering the left
        // input.
        AnvilUpdateEvent removed = anvil(applied.getOutput(), new ItemStack(Items.f_42784_));
        assertEquals("minecraft:diamond_sword", removed.getOutput().m_41720_().toString());
        assertTrue(!AspectsHelper.hasAspects(removed.getOutput()) && AspectsHelper.hasAspects(applied.getOutput()));
    }

    @Test
    void craftingRollsAnAspectOntoAboutOneStackInSevenAndNeverASecond() {
        // With a one-in-seven roll, 4000 crafts give about 571 aspected swords with a standard
        // deviation near 22. The 480..720 band leaves room for random spread on both sides.
        int withAspect = 0;
        for (int i = 0; i < 4000; i++) {
            ItemStack crafted = GameFixture.stack("minecraft:iron_sword");
            // onCraftedBy is run on the server level, where the roll happens; any stack that gets
            // an aspect must also resolve to a non-null aspect.
            crafted.onCraftedBy(Host.serverLevel, GameFixture.PLAYER, 1);
            if (AspectsHelper.hasAspects(crafted)) {
                assertTrue(AspectsHelper.getAspectFromItem(crafted) != null);
                withAspect++;
            }
        }
        assertTrue(withAspect > 480 && withAspect < 720, "crafted with an aspect: " + withAspect);
        // A stack that already has bloodthirst is crafted 100 times and must keep exactly that
        // aspect, so the roll never replaces or adds one.
        ItemStack keeps = GameFixture.stack("minecraft:iron_sword");
        AspectsHelper.applyAspect(keeps, "bloodthirst");
        for (int i = 0; i < 100; i++) keeps.onCraftedBy(Host.serverLevel, GameFixture.PLAYER, 1);
        assertEquals("bloodthirst", AspectsHelper.getAspectFromItem(keeps).getId());
    }

    @Test
    void wanderingTraderSellsEachAspectItemForSixEmeralds() {
        List<VillagerTrades.ItemListing> trades = new ArrayList<>();
        // The listing list starts empty, so everything in it comes from mod handlers. Each listing
        // is then asked for an offer with null arguments, so the listings must not depend on them.
        MinecraftForge.EVENT_BUS.post(new WandererTradesEvent(trades));
        List<String> sold = new ArrayList<>();
        for (VillagerTrades.ItemListing trade : trades) {
            MerchantOffer offer = trade.m_213663_(null, null);
            // Two calls must return different offer objects, so trades never share one mutable
            // offer.
            assertNotSame(offer, trade.m_213663_(null, null));
            // Every offer's m_45352_ stack must be f_42616_ with m_41613_ equal to 6.
            assertTrue(offer.m_45352_().m_150930_(Items.f_42616_) && offer.m_45352_().m_41613_() == 6);
            sold.add(offer.m_45368_().m_41720_().toString());
        }
        // Each aspect id must appear at least once among the sold items; extra listings do not
        // fail the test.
        ASPECTS.forEach(id -> assertTrue(sold.contains("vanguards_kit:" + id), id));
    }

    @Test
    void tooltipsNameTheAspect() throws Exception {
        ItemStack sword = GameFixture.stack("minecraft:stone_sword");
        AspectsHelper.applyAspect(sword, "bloodthirst");
        // Holding shift shows the aspect's display name; without shift only the hint line appears.
        assertEquals(List.of("Battle Aspect: Bloodthirst"), lines(sword, true));
        assertEquals(List.of("[Press Shift for more info]"), lines(sword, false));
        // Aspect items add a second line naming the gear kind they fit, armor versus weapons or
        // tools.
        assertEquals(List.of("Battle Aspect: Last Stand", "For Armor"), lines(GameFixture.stack("vanguards_kit:last_stand"), true));
        assertEquals(List.of("Battle Aspect: Iron Wall", "For Weapon or Tools"), lines(GameFixture.stack("vanguards_kit:iron_wall"), true));
        // The item's m_7626_ text for iron_wall is the generic "Battle Aspect" rather than the
        // aspect's own name.
        assertEquals("Battle Aspect", GameFixture.item("vanguards_kit:iron_wall").m_7626_(GameFixture.stack("vanguards_kit:iron_wall")).getString());
        try {
            // The third toggle, useBattleAspects, set false removes the tooltip line entirely. The
            // finally block restores all three toggles to true even if the assertion fails.
            GameFixture.writeConfig(true, true, false);
            assertEquals(List.of(), lines(sword, true));
        } finally {
            GameFixture.writeConfig(true, true, true);
        }
    }

    @Test
    void aspectItemsResolveToTheSharedBattleAspectModel() {
        // The seven aspect ids plus minecraft:iron_sword as a control; bare ids get the
        // vanguards_kit namespace.
        for (String id : List.of("last_stand", "posture_hardened", "stonefooted", "iron_wall", "tool_savant", "bloodthirst", "piercing_blow", "minecraft:iron_sword")) {
            ResourceLocation location = new ResourceLocation(id.contains(":") ? id : "vanguards_kit:" + id);
            BakedModel model = Minecraft.m_91087_().m_91304_().m_119422_(new ModelResourceLocation(location, "inventory"));
            // The inventory model's m_7343_ is asked for the model to use for a fresh stack.
            // Aspect items must land on the shared item/battle_aspect model, while the iron sword
            // keeps its own inventory model.
            BakedModel resolved = model.m_7343_().m_173464_(model, GameFixture.stack(location.toString()), null, null, 0);
            String expected = id.contains(":") ? "minecraft:iron_sword#inventory" : "vanguards_kit:item/battle_aspect";
            assertEquals(expected, ((SimpleBakedModel) resolved).location().toString(), id);
            // Only the aspect items' top-level model is an AspectModel; the control sword is not
            // checked for this.
            if (!id.contains(":")) assertInstanceOf(AspectModel.class, model);
        }
    }

    @Test
    void dataRunWritesTheAspectModelsAndTag(@TempDir Path output) throws Exception {
        // Host.runData writes generated resources into the JUnit temporary directory. Each
        // aspect's model file must match byte for byte: a single parent entry, two-space indent
        // and a trailing newline.
        Host.runData(output);
        for (String id : ASPECTS)
            assertEquals("{\n  \"parent\": \"vanguards_kit:item/battle_aspect\"\n}\n", Files.readString(output.resolve("assets/vanguards_kit/models/item/" + id + ".json")));
        // The battle_aspects item tag must name every aspect id in quotes; other entries are
        // allowed.
        String tag = Files.readString(output.resolve("data/vanguards_kit/tags/items/battle_aspects.json"));
        ASPECTS.forEach(id -> assertTrue(tag.contains("\"vanguards_kit:" + id + "\""), id));
    }
}
