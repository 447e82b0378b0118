/*
 * Defines the posture state an entity carries: current and maximum posture, a broken flag, a
 * default maximum and a per-tick update, all serializable to a CompoundTag.
 */
package net.landaza.vanguards_kit.network.cap.vanguard.posture;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.util.INBTSerializable;

public interface IPostureCapability extends INBTSerializable<CompoundTag> {
    // Posture getters
    float getPosture();
    void setPosture(float posture);

    float getMaxPosture();
    void setMaxPosture(float maxPosture);

    boolean isBroken();
    void setBroken(boolean broken);

    float getDefaultMaxPosture();


    void tick(Entity entity);
}
