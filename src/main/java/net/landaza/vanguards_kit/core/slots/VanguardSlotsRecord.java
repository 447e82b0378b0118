package net.landaza.vanguards_kit.core.slots;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.Slot;
import net.landaza.vanguards_kit.VanguardMod;
import net.landaza.vanguards_kit.common.inv.slot.VanguardSlot;

/**
 * All state is static, so every instance shares the same data. slot_ids and slots are parallel
 * lists: position i in each describes the same slot.
 */
public record VanguardSlotsRecord() {
    private static List<String> slot_ids = new ArrayList<>();
    private static List<VanguardSlot> slots = new ArrayList<>();

    /**
     * @param slot_id   lower case slot name with underscores instead of spaces, stored as typed. Example: "ring_1".
     * @param x         x position of the slot in player inventory.
     * @param y         y position of the slot in player inventory.
     * @param creativeX x position of the slot in creative inventory.
     * @param creativeY y position of the slot in creative inventory.
     */
    public void add(String slot_id, int x, int y, int creativeX, int creativeY) {

        // The id must be added before the slot so getSlotNameIndex finds it. If the id was already
        // present, the earlier position is used as the slot index.
        slot_ids.add(slot_id);
        assert Minecraft.m_91087_().f_91074_ != null;
        // The template slot gets its own one-item container. Menus copy its positions into new
        // slots bound to the player's inventory.
        slots.add(new VanguardSlot(new SimpleContainer(1), getSlotNameIndex(slot_id), x, y, creativeX, creativeY));
    }

    /**
     * @param slot_id   lower case slot name with underscores instead of spaces, stored as typed. Example: "ring_1".
     * @param slot      slot class to instantiate; falls back to VanguardSlot if that fails.
     * @param x         x position of the slot in player inventory.
     * @param y         y position of the slot in player inventory.
     * @param creativeX x position of the slot in creative inventory.
     * @param creativeY y position of the slot in creative inventory.
     */
    public void add(String slot_id, Class<? extends VanguardSlot> slot, int x, int y, int creativeX, int creativeY) {

        slot_ids.add(slot_id);
        assert Minecraft.m_91087_().f_91074_ != null;

        try {

            slots.add(slot.getDeclaredConstructor(SimpleContainer.class, int.class, int.class, int.class, int.class, int.class).newInstance(new SimpleContainer(1), getSlotNameIndex(slot_id), x, y, creativeX, creativeY));
        } catch (Exception e) {
            // The fallback still adds one slot, keeping both lists the same length.
            VanguardMod.LOGGER.error("Failed to get slot " + slot_id +" slot class setting as VanguardSlot.class. Please check your addon for any errors.", e);
            slots.add(new VanguardSlot(new SimpleContainer(1), getSlotNameIndex(slot_id), x, y, creativeX, creativeY));
        }
    }

    public Slot getSlot(String slot_id) {

        for (int i = 0; i < slot_ids.size(); i++) {
            // The query is lower-cased and spaces become underscores, but stored ids are compared
            // as typed. An id stored with capitals or spaces never matches.
            if (slot_ids.get(i).equals(slot_id.toLowerCase().replace(" ", "_"))) {
                return slots.get(i);
            }
        }

        return null;
    }

    private int getSlotNameIndex(String slot_id) {
        for (int i = 0; i < slot_ids.size(); i++)
            if (slot_ids.get(i).equals(slot_id))
                return i;
        // -999 means the id was not found.
        return -999;
    }

    public VanguardSlot getSlot(int vanguardIndex) {

        return slots.get(vanguardIndex);
    }

    public String getSlotID(int vanguardIndex) {

        return slot_ids.get(vanguardIndex).toLowerCase();
    }

    public int getVanguardIndex(String slot_id) {

        return slot_ids.indexOf(slot_id.toLowerCase().replace(" ", "_"));
    }

    public int getVanguardIndexBySlotIndex(int slot_index) {

        for(int i = 0; i < slots.size(); i++)
            if(slots.get(i).f_40219_ == slot_index)
                return slots.indexOf(slots.get(i));

        // -999 means no slot has that slot index.
        return -999;
    }

    public VanguardSlot getVanguardSlotBySlotIndex(int slot_index) {

        for(int i = 0; i < slot_ids.size(); i++)
            if(slots.get(i).f_40219_ == slot_index)
                return slots.get(i);

        return null;
    }

    public boolean contains(String slot_id) {

        for (String name : slot_ids)
            if (name.equals(slot_id.toLowerCase().replace(" ", "_")))
                return true;
        return false;
    }

    public void remove(String slot_id) {

        int index = getVanguardIndex(slot_id);
        // The slot is looked up by its id, so it goes before the id. For an unknown id, getSlot
        // returns null and the slots list is left unchanged.
        slots.remove(getSlot(slot_id.toLowerCase().replace(" ", "_")));
        if (index >= 0)
            slot_ids.remove(index);
    }

    public void remove(int vanguardIndex) {

        // Remaining entries keep the slot index they were created with, so after a removal a
        // slot's index can differ from its list position.
        slots.remove(getSlot(vanguardIndex));
        slot_ids.remove(vanguardIndex);
    }

    public int getSlotsSize() {

        return slots.size();
    }

    public List<VanguardSlot> getSlots() {

        // This is the live static list; changes made through it affect every caller.
        return slots;
    }

    public void clear() {

        slot_ids.clear();
        slots.clear();
    }

    /**
     * Both lists are appended as given. They must have the same length and matching order to keep
     * ids and slots aligned.
     */
    public void addAll(List<String> slot_ids, List<VanguardSlot> slots) {

        VanguardSlotsRecord.slot_ids.addAll(slot_ids);
        VanguardSlotsRecord.slots.addAll(slots);
    }
}
