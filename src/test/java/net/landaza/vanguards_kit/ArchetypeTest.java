/*
 * Tests how items get weapon and armor archetypes: archetype JSON from the mod's shipped data and
 * from a world datapack fills each loader's ITEM_TO_ARCHETYPE map and a broken file is skipped, a
 * stack receives its archetype when it ticks in a server player but not in a LocalPlayer or with
 * the first config flag off, and the item tooltip names the archetype when Shift is held and shows
 * a hint otherwise.
 */
package net.landaza.vanguards_kit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.landaza.vanguards_kit.core.armor_archetype.ArmorArchetype;
import net.landaza.vanguards_kit.core.weapon_archetype.WeaponArchetype;
import net.landaza.vanguards_kit.data.ArmorArchetypeLoader;
import net.landaza.vanguards_kit.data.WeaponArchetypeLoader;
import net.landaza.vanguards_kit.util.archetype.ArchetypeHelper;

import org.junit.jupiter.api.Test;

import standin.Host;

class ArchetypeTest {
    /**
     * Places the stack at index 5 of f_35974_ and ticks m_150109_ once, the step that assigns
     * archetypes, then returns that same stack so the caller can read what it received.
     */
    private static ItemStack tickedIn(net.minecraft.world.entity.player.Player player, String id) {
        ItemStack stack = GameFixture.stack(id);
        player.m_150109_().f_35974_.set(5, stack);
        player.m_150109_().tick();
        return stack;
    }

    @Test
    void shippedAndDatapackFilesLoadAndABrokenFileIsSkipped() throws Exception {
        assertEquals(WeaponArchetype.AXE, WeaponArchetypeLoader.ITEM_TO_ARCHETYPE.get(new ResourceLocation("minecraft:netherite_axe")));
        assertEquals(ArmorArchetype.GOLDEN, ArmorArchetypeLoader.ITEM_TO_ARCHETYPE.get(new ResourceLocation("minecraft:golden_boots")));
        Path folder = Host.gameDir().resolve("datapacks/test/data/testpack/weapon_archetypes");
        Files.createDirectories(folder);
        // This file has no archetype field, so it must be skipped, while stick.json in the same
        // folder still loads.
        Files.writeString(folder.resolve("a_broken.json"), "{\"item\": \"minecraft:bow\"}");
        Files.writeString(folder.resolve("stick.json"), "{\"item\": \"minecraft:stick\", \"archetype\": \"greatsword\"}");
        try {
            Host.reloadResources();
            assertEquals(WeaponArchetype.GREATSWORD, WeaponArchetypeLoader.ITEM_TO_ARCHETYPE.get(new ResourceLocation("minecraft:stick")));
            assertFalse(WeaponArchetypeLoader.ITEM_TO_ARCHETYPE.containsKey(new ResourceLocation("minecraft:bow")));
            // 14 entries means the shipped files contribute 13 and the datapack adds only the
            // stick; the bow adds nothing.
            assertEquals(14, WeaponArchetypeLoader.ITEM_TO_ARCHETYPE.size());
        } finally {
            // Deletes both files and reloads again so the stick mapping does not stay in the
            // static map that other tests read.
            Files.delete(folder.resolve("a_broken.json"));
            Files.delete(folder.resolve("stick.json"));
            Host.reloadResources();
        }
    }

    @Test
    void aStackGetsItsArchetypeWhenItTicksInAServerInventory() throws Exception {
        ServerPlayer player = new ServerPlayer(Host.serverLevel, "Smith");
        assertEquals(WeaponArchetype.SWORD, ArchetypeHelper.getWeaponArchetype(tickedIn(player, "minecraft:iron_sword")));
        assertEquals(ArmorArchetype.IRON, ArchetypeHelper.getArmorArchetype(tickedIn(player, "minecraft:iron_helmet")));

        // The same sword ticked in a client-side LocalPlayer gets no archetype, so only server
        // players assign them.
        assertNull(ArchetypeHelper.getWeaponArchetype(tickedIn(new LocalPlayer(Minecraft.m_91087_().f_91073_, "Client"), "minecraft:iron_sword")));
        try {
            // With the first config flag off no archetype is assigned; the finally block writes
            // all three flags back to true for later tests.
            GameFixture.writeConfig(false, true, true);
            assertNull(ArchetypeHelper.getWeaponArchetype(tickedIn(player, "minecraft:iron_sword")));
        } finally {
            GameFixture.writeConfig(true, true, true);
        }
    }

    @Test
    void tooltipNamesTheArchetypeWithShiftAndHintsWithout() {
        ItemStack sword = tickedIn(new ServerPlayer(Host.serverLevel, "Smith"), "minecraft:iron_sword");
        List<String> lines = new ArrayList<>();
        for (boolean shift : new boolean[] { true, false }) {
            // Screen.shiftDown is static, so each pass sets it before posting the tooltip event
            // and it is reset to false after the loop so no other test sees Shift held.
            Screen.shiftDown = shift;
            List<Component> tooltip = new ArrayList<>();
            MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(sword, GameFixture.PLAYER, tooltip, TooltipFlag.f_256752_));
            tooltip.forEach(line -> lines.add(line.getString()));
        }
        Screen.shiftDown = false;
        // Each pass adds exactly one line: the archetype name with Shift, only the hint without
        // it.
        assertEquals(List.of("Weapon Archetype: Sword", "[Press Shift for more info]"), lines);
    }
}
