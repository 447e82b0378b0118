/*
 * Builds the mod's common config spec: three boolean switches in a "general" section, each true by
 * default, that turn the posture, Vanguard slot and battle aspect systems on or off; VanguardMod
 * registers COMMON_SPEC as the COMMON config.
 */
package net.landaza.vanguards_kit;

import net.minecraftforge.common.ForgeConfigSpec;

public class VanguardConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    /**
     * Static fields initialize in text order, so COMMON must define its values on BUILDER before
     * COMMON_SPEC calls build(); swapping these two lines would build a spec without them.
     */
    public static final Common COMMON = new Common(BUILDER);
    public static final ForgeConfigSpec COMMON_SPEC = BUILDER.build();

    public static class Common {
        public final ForgeConfigSpec.BooleanValue usePostureSystem;
        public final ForgeConfigSpec.BooleanValue useSlotsSystem;
        public final ForgeConfigSpec.BooleanValue useBattleAspects;

        Common(ForgeConfigSpec.Builder builder) {
            builder.push("general");
            usePostureSystem = builder.comment("Posture damage, recovery, broken posture and weapon/armor archetypes").define("usePostureSystem", true);
            useSlotsSystem = builder.comment("Vanguard slots in the inventory screens").define("useSlotsSystem", true);
            useBattleAspects = builder.comment("Battle aspect effects, anvil and tooltips").define("useBattleAspects", true);
            builder.pop();
        }
    }
}
