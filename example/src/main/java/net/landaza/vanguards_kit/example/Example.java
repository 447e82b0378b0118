/*
 * Loads the mods through Host, starts the server, joins one player and spawns a zombie, then hands
 * the player an iron sword with MAIN_HAND and posts a single 6-damage LivingHurtEvent from that
 * player to the zombie on the Forge event bus. The zombie's posture, read through PostureHelper,
 * is printed right before and right after the post, so any change between the two lines comes from
 * the handlers of that one event.
 */
package net.landaza.vanguards_kit.example;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.landaza.vanguards_kit.util.posture.PostureHelper;

import standin.Host;

/** Loads the mod through the stand-in loader and plays one sword hit on a zombie. */
public class Example {
    public static void main(String[] args) {
        Host.loadMods();
        Host.startServer();
        ServerPlayer player = Host.joinPlayer("Vanguard");
        Zombie zombie = Host.spawn(Zombie::new);

        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft:iron_sword"))));
        // One tick of m_150109_ after equipping lets the sword get its weapon archetype, just as
        // ArchetypeTest shows stacks getting theirs when ticked in a server player, so the hit can
        // use it.
        player.m_150109_().tick();

        System.out.println("Zombie posture before the hit: " + PostureHelper.getPosture(zombie).getPosture());
        MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(zombie, new DamageSource(DamageTypes.f_268566_, player, player), 6.0F));
        System.out.println("Zombie posture after the hit: " + PostureHelper.getPosture(zombie).getPosture());
    }
}
