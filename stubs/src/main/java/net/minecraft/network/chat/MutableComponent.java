// Stand-in for Minecraft's MutableComponent: text or a translation key, appended siblings and one style.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final List<Component> siblings = new ArrayList<>();
    private ChatFormatting style;

    MutableComponent(String text, String key) {
        this.text = text;
        this.key = key;
    }

    public MutableComponent m_130946_(String text) {
        siblings.add(Component.m_237113_(text));
        return this;
    }

    /**
     * Keeps only the last format in this stub, unlike Minecraft, which adds each format to the
     * style already there.
     */
    public MutableComponent m_130940_(ChatFormatting format) {
        style = format;
        return this;
    }

    @Override
    public String getString() {
        StringBuilder builder = new StringBuilder(text != null ? text : Language.m_128107_().m_6834_(key));
        siblings.forEach(sibling -> builder.append(sibling.getString()));
        return builder.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent other && Objects.equals(text, other.text) && Objects.equals(key, other.key)
                && siblings.equals(other.siblings) && style == other.style;
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, key, siblings, style);
    }

    @Override
    public String toString() {
        return getString();
    }
}
