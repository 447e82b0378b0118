package net.landaza.vanguards_kit.registry.battle_aspects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.landaza.vanguards_kit.VanguardMod;
import net.landaza.vanguards_kit.api.battle_aspects.BattleAspectDeferredRegister;
import net.landaza.vanguards_kit.aspects.armor.LastStand;
import net.landaza.vanguards_kit.aspects.armor.PostureHardened;
import net.landaza.vanguards_kit.aspects.armor.Stonefooted;
import net.landaza.vanguards_kit.aspects.tool.IronWall;
import net.landaza.vanguards_kit.aspects.tool.ToolSavant;
import net.landaza.vanguards_kit.aspects.weapons.Bloodthirst;
import net.landaza.vanguards_kit.aspects.weapons.PiercingBlow;
import net.landaza.vanguards_kit.core.battle_aspects.BattleAspect;
import net.landaza.vanguards_kit.core.battle_aspects.BattleAspectsRecord;
import net.landaza.vanguards_kit.items.BattleAspectItem;

/**
 * Holds battle aspects and the item that stands for each one. Base aspects are added during
 * initialization. External registers are applied as soon as they are passed in.
 */
public class BattleAspectsRegistry {
    private static boolean initialized = false; // Prevent double initialization
    private static final BattleAspectsRecord BATTLE_ASPECTS_RECORD = new BattleAspectsRecord();
    private static final List<BattleAspectDeferredRegister> DEFERRED_REGISTERS = new ArrayList<>();
    // Separate DeferredRegister for battle aspect item registration.
    public static final DeferredRegister<Item> ASPECTS_ITEM_REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "vanguards_kit");
    // Map to associate each BattleAspect with its registered RegistryObject<Item>
    private static final Map<BattleAspect, RegistryObject<Item>> ASPECTS_ITEMS = new HashMap<>();

    /**
     * Checks if a battle aspect is registered under the given ID.
     *
     * @param aspectId the battle aspect ID to check.
     * @return true if the ID exists, false otherwise.
     */
    public static boolean isRegistered(String aspectId) {
        // The query is lowercased before lookup. A null ID throws NullPointerException.
        return BATTLE_ASPECTS_RECORD.contains(aspectId.toLowerCase());
    }

    /**
     * Retrieves the BattleAspectsRecord containing all registered battle aspects.
     *
     * @return the record instance.
     */
    public static BattleAspectsRecord getBattleAspectsRecord() {
        return BATTLE_ASPECTS_RECORD;
    }

    /**
     * Registers a battle aspect and creates its corresponding item.
     *
     * @param battleAspect the BattleAspect to register.
     */
    public static void registerBattleAspect(BattleAspect battleAspect) {
        // The aspect goes into the record first, then gets an item whose path is the normalised
        // ID, e.g. "Piercing Blow" becomes "piercing_blow".
        BATTLE_ASPECTS_RECORD.add(battleAspect);

        // Build the item's registry name from the battle aspect's id
        String id = battleAspect.getId().toLowerCase().replace(" ", "_");
        ResourceLocation location = ResourceLocation.fromNamespaceAndPath("vanguards_kit", id);

        // Register the item that represents this battle aspect
        RegistryObject<Item> item = ASPECTS_ITEM_REGISTRY.register(id,
                () -> new BattleAspectItem(new Item.Properties().m_41487_(1)));
        // The item can only be found again with a key equal to this aspect. This must run before
        // the item registry event fires, because Forge's DeferredRegister rejects entries added
        // after that.
        ASPECTS_ITEMS.put(battleAspect, item);
    }

    /**
     * Registers a deferred battle aspect register from an external mod.
     *
     * @param register the deferred register containing battle aspects to add.
     */
    public static void registerDeferred(BattleAspectDeferredRegister register) {
        // Unlike the armor and slot registries, the external register is run right away here, not
        // queued for initialization.
        System.out.println("Adding Battle Aspects from " + register.getModid());
        DEFERRED_REGISTERS.add(register);
        register.registerAll();
        // putAll replaces any existing entry for an equal aspect key.
        ASPECTS_ITEMS.putAll(register.getAspectItems());
        System.out.println(DEFERRED_REGISTERS.size() + " deferred registers added");
    }

    /**
     * Initializes all registered battle aspects and validates their IDs.
     * Invalid IDs are removed from the record.
     */
    public static void initializeBattleAspects() {
        if (initialized) return; // Prevent double initialization

        // Register base battle aspects
        registerBattleAspect(new LastStand("last_stand"));
        registerBattleAspect(new PostureHardened("posture_hardened"));
        registerBattleAspect(new Stonefooted("stonefooted"));
        registerBattleAspect(new IronWall("iron_wall"));
        registerBattleAspect(new ToolSavant("tool_savant"));
        registerBattleAspect(new Bloodthirst("bloodthirst"));
        registerBattleAspect(new PiercingBlow("piercing_blow"));

        // The flag is set only after the base aspects are added. A second call returns before
        // adding duplicates.
        initialized = true;

        // Validate battle aspect IDs
        for (int i = 0; i < BATTLE_ASPECTS_RECORD.getBattleAspectsSize(); i++) {
            String id = BATTLE_ASPECTS_RECORD.getAspect(i).getId();
            // Same rule as the other registries: lowercase with no spaces. Aspects added earlier
            // through registerDeferred are checked too.
            if (!id.equals(id.toLowerCase().replace(" ", "_"))) {
                VanguardMod.LOGGER.error("Invalid battle aspects ID: '{}'. Must be lowercase and use underscores.", id);
                ASPECTS_ITEMS.remove(BATTLE_ASPECTS_RECORD.getAspect(i));
                getBattleAspectsRecord().remove(i);
                // Removal shifts later aspects down by one, so the same index is checked again.
                i--;
            } else {
                VanguardMod.LOGGER.info("Registered Battle Aspect: " + id.toUpperCase());
            }
        }

        System.out.println("Vanguard Battle Aspects Initialized");
    }

    /**
     * Retrieves the Item associated with a BattleAspect.
     *
     * @param aspect the BattleAspect to query.
     * @return an Optional containing the Item if found, or empty otherwise.
     */
    public static Optional<Item> getAspectItem(BattleAspect aspect) {
        RegistryObject<Item> item = ASPECTS_ITEMS.get(aspect);
        // The RegistryObject throws if called before item registration has completed.
        return item != null ? Optional.of(item.get()) : Optional.empty();
    }

    /**
     * Checks whether the battle aspects have been initialized.
     *
     * @return true if initialized, false otherwise.
     */
    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Retrieves the BattleAspect associated with a given ItemStack.
     *
     * @param stack the ItemStack to query.
     * @return the BattleAspect if found, or null otherwise.
     */
    public static BattleAspect getBattleAspectFromItemStack(ItemStack stack) {
        for (BattleAspect aspect : BATTLE_ASPECTS_RECORD.getBattleAspects()) {
            // Compares Item references. Returns the first match in record order. Optional.get
            // throws NoSuchElementException for an aspect with no mapped item.
            if (stack.m_41720_() == getAspectItem(aspect).get()) {
                return aspect;
            }
        }
        // Callers must handle null when the stack's item is not an aspect item.
        return null;
    }

    /**
     * Retrieves all registered battle aspect item RegistryObjects.
     */
    public static Collection<RegistryObject<Item>> getAllAspectItems() {
        // This is a live view of the map, so later registerDeferred additions show up. Iteration
        // order is unspecified.
        return ASPECTS_ITEMS.values();
    }
}
