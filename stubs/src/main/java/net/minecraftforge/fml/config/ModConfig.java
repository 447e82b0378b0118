// Stand-in for Forge's ModConfig: a spec bound to <modid>-<type>.toml in the game's config folder.
package net.minecraftforge.fml.config;

import java.nio.file.Files;
import java.nio.file.Path;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
    public enum Type {
        COMMON, CLIENT, SERVER
    }

    private final ForgeConfigSpec spec;
    private final String fileName;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId) {
        this.spec = spec;
        this.fileName = modId + "-" + type.name().toLowerCase() + ".toml";
    }

    /**
     * Loads SERVER configs from this folder as well, while Forge keeps those in each world's
     * serverconfig folder.
     */
    public void load(Path configDir) throws java.io.IOException {
        Files.createDirectories(configDir);
        try (CommentedFileConfig config = CommentedFileConfig.builder(configDir.resolve(fileName)).sync().build()) {
            config.load();
            spec.load(config);
            config.save();
        }
    }
}
