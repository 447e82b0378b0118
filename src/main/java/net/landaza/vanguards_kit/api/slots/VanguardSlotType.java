/*
 * Holds the fixed description of one slot: its id, the VanguardSlot class to use, and two
 * positions, x and y plus creativeX and creativeY. Every field is final and set once by a
 * constructor, and the getters only read them back.
 */
package net.landaza.vanguards_kit.api.slots;

import net.landaza.vanguards_kit.common.inv.slot.VanguardSlot;

public class VanguardSlotType {

    private final String id;
    private final Class<? extends VanguardSlot> slotClass;
    private final int x;
    private final int y;
    private final int creativeX;
    private final int creativeY;

    public VanguardSlotType(String id, Class<? extends VanguardSlot> slotClass, int x, int y, int creativeX, int creativeY) {
        this.id = id;
        this.slotClass = slotClass;
        this.x = x;
        this.y = y;
        this.creativeX = creativeX;
        this.creativeY = creativeY;
    }

    /**
     * Without a class argument the slot class defaults to VanguardSlot itself; the other values
     * are stored as given.
     */
    public VanguardSlotType(String id,  int x, int y, int creativeX, int creativeY) {
        this.id = id;
        this.slotClass = VanguardSlot.class;
        this.x = x;
        this.y = y;
        this.creativeX = creativeX;
        this.creativeY = creativeY;
    }

    public String getId() {
        return id;
    }

    public Class<? extends VanguardSlot> getSlotClass() {
        return slotClass;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getCreativeX() {
        return creativeX;
    }

    public int getCreativeY() {
        return creativeY;
    }
}
