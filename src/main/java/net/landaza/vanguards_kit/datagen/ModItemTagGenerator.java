/*
 * Generates item tag data that puts every battle aspect item into the VanguardMod.BATTLE_ASPECTS
 * tag, passing the block tags through to the parent provider.
 */
package net.landaza.vanguards_kit.datagen;

import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.ItemTagsProvider;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.landaza.vanguards_kit.VanguardMod;
import net.landaza.vanguards_kit.registry.battle_aspects.BattleAspectsRegistry;

public class ModItemTagGenerator extends ItemTagsProvider
{
	public ModItemTagGenerator(PackOutput packOutput, CompletableFuture<HolderLookup.Provider> lookupProvider, CompletableFuture<TagLookup<Block>> blockTags, @Nullable ExistingFileHelper existingFileHelper)
	{
		super(packOutput, lookupProvider, blockTags, "vanguards_kit", existingFileHelper);
	}
	
	@Override
	protected void m_6577_(HolderLookup.Provider provider)
	{
		// The appender from m_206424_ collects the entries, and each item from getAllAspectItems
		// goes to m_255245_, so the tag holds whatever that list returns when generation runs.
		IntrinsicTagAppender<Item> battleAspectsTag = m_206424_(VanguardMod.BATTLE_ASPECTS);

        BattleAspectsRegistry.getAllAspectItems().forEach(aspect -> {
            battleAspectsTag.m_255245_(aspect.get());
        });
	}
	
	@Override
	public String m_6055_()
	{
		// This string names the provider.
		return "Item Tags";
	}
}
