/*
 * Generates an item model for each battle aspect item registered in BattleAspectsRegistry, all
 * pointing at one shared parent model.
 */
package net.landaza.vanguards_kit.datagen;

import net.minecraft.data.PackOutput;
import net.minecraftforge.client.model.generators.ItemModelProvider;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.landaza.vanguards_kit.items.BattleAspectItem;
import net.landaza.vanguards_kit.registry.battle_aspects.BattleAspectsRegistry;

public class ModItemModelProvider extends ItemModelProvider {
	public ModItemModelProvider(PackOutput output, ExistingFileHelper existingFileHelper) {
		super(output, "vanguards_kit", existingFileHelper);
	}
	
	@Override
    protected void registerModels() {
		BattleAspectsRegistry.ASPECTS_ITEM_REGISTRY.getEntries().forEach( item ->
        {
            // Entries that are not a BattleAspectItem get no model. Each one kept is named by its
            // full id and takes vanguards_kit:item/battle_aspect as its parent, so all of them
            // inherit one appearance.
            if (item.get() instanceof BattleAspectItem)
                withExistingParent(item.getId().toString(), modLoc("item/battle_aspect"));
        });
        
    }
}
