/*
 * Holds the battle aspect registry in a static list shared by every instance of this
 * component-less record. String lookups lowercase the query and replace spaces with underscores,
 * scan in insertion order and answer with the first match: a boolean, the aspect or null, or its
 * index or -99.
 */
package net.landaza.vanguards_kit.core.battle_aspects;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public record BattleAspectsRecord() {
    /**
     * Returned as-is by getBattleAspects, so edits through that list change the registry itself.
     */
    private static List<BattleAspect> battleAspects = new ArrayList<>();

    public void add(BattleAspect aspect) {
        battleAspects.add(aspect);
    }

    public boolean contains(String aspectId) {
        for (int i = 0; i < battleAspects.size(); i++) {
            BattleAspect aspect = battleAspects.get(i);
            if (Objects.equals(aspect.getId(), aspectId.toLowerCase().replace(" ", "_"))) {
                return true;
            }
        }

        return false;
    }

    public BattleAspect getAspect(String aspectId) {
        for (int i = 0; i < battleAspects.size(); i++) {
            BattleAspect aspect = battleAspects.get(i);
            if (Objects.equals(aspect.getId(), aspectId.toLowerCase().replace(" ", "_"))) {
                return aspect;
            }
        }

        return null;
    }

    public BattleAspect getAspect(int vanguardIndex) {
        return battleAspects.get(vanguardIndex);
    }

    public int getVanguardIndex(String aspectId) {
        for (int i = 0; i < battleAspects.size(); i++) {
            BattleAspect aspect = battleAspects.get(i);
            if (Objects.equals(aspect.getId(), aspectId.toLowerCase().replace(" ", "_"))) {
                return i;
            }
        }

        // -99 is out of range for getAspect(int), which throws IndexOutOfBoundsException if handed
        // it.
        return -99;
    }

    public void remove(String aspectId) {
        // An unknown id makes getAspect return null and removing null changes nothing; aspects
        // compare by identity since BattleAspect does not override equals.
        battleAspects.remove(getAspect(aspectId.toLowerCase().replace(" ", "_")));
    }

    public void remove(int vanguardIndex) {
        // An index out of range throws before any removal.
        battleAspects.remove(getAspect(vanguardIndex));
    }

    public int getBattleAspectsSize() {
        return battleAspects.size();
    }

    public List<BattleAspect> getBattleAspects() {
        return battleAspects;
    }

    public void clear() {
        battleAspects.clear();
    }

    public void addAll(List<BattleAspect> battleAspects) {
        // The parameter shadows the static field, hence the class-qualified target; entries are
        // appended in list order, duplicates included.
        BattleAspectsRecord.battleAspects.addAll(battleAspects);
    }
}
