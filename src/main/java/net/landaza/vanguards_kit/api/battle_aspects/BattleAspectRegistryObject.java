/*
 * Holds a battle aspect supplier for later use; get and getId both call the supplier anew each
 * time, so getId also builds or fetches the aspect.
 */
package net.landaza.vanguards_kit.api.battle_aspects;

import java.util.function.Supplier;

import net.landaza.vanguards_kit.core.battle_aspects.BattleAspect;

public class BattleAspectRegistryObject<T extends BattleAspect> {

    private final Supplier<? extends BattleAspect> supplier;

    public BattleAspectRegistryObject(Supplier<? extends BattleAspect> supplier) {
        this.supplier = supplier;
    }

    public BattleAspect get() {
        return supplier.get();
    }

    public String getId() {
        return supplier.get().getId();
    }
}
