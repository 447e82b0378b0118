// Stand-in for Minecraft's Language: en_us.json files found on the class path.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;

import standin.Host;

public class Language {
    private static Language instance;
    private final Map<String, String> entries = new HashMap<>();

    /**
     * Loads lazily and only en_us, while Minecraft's instance follows the selected language.
     */
    public static Language m_128107_() {
        if (instance == null) {
            instance = new Language();
            Host.resources("assets", "lang").forEach((location, text) -> { if (location.m_135815_().equals("en_us"))
                    JsonParser.parseString(text).getAsJsonObject().entrySet().forEach(e -> instance.entries.put(e.getKey(), e.getValue().getAsString())); });
        }
        return instance;
    }

    public String m_6834_(String key) {
        return entries.getOrDefault(key, key);
    }
}
