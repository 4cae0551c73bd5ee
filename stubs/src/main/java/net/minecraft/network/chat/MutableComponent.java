// Plain stand-in for Minecraft's MutableComponent: a component whose style and siblings can be changed.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    @Nullable
    private final String text;
    @Nullable
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(@Nullable String text, @Nullable String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    /** The translation key, or null for literal text. */
    @Nullable
    public String getKey() { return key; }

    public Object[] getArgs() { return args; }

    /** withStyle */
    public MutableComponent m_130940_(ChatFormatting f) {
        style = style.applyFormat(f);
        return this;
    }

    public MutableComponent append(Component c) {
        siblings.add(c);
        return this;
    }

    public MutableComponent append(String s) { return append(Component.m_237113_(s)); }

    /** Own contents: the literal text, or the key's en_us translation (the key itself when none) with %s / %n$s filled in. */
    public String contents() {
        if (key == null) return text;
        String key = Language.getInstance().getOrDefault(this.key);
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < key.length(); i++) {
            char c = key.charAt(i);
            int end = key.indexOf('s', i);
            // A literal %% stays %% here, since only %s and %n$s are matched; Minecraft's
            // translation formatting turns %% into a single %.
            if (c == '%' && end > i && key.substring(i + 1, end).matches("(\\d+\\$)?")) {
                int idx = end == i + 1 ? next++ : Integer.parseInt(key.substring(i + 1, end - 1)) - 1;
                // A missing argument becomes empty text here; Minecraft instead shows the whole
                // translated pattern unformatted when an index is out of range.
                Object a = idx < args.length ? args[idx] : "";
                out.append(a instanceof Component comp ? comp.getString() : String.valueOf(a));
                i = end;
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(contents());
        for (Component c : siblings) sb.append(c.getString());
        return sb.toString();
    }

    @Override public Style getStyle() { return style; }
    @Override public List<Component> getSiblings() { return siblings; }

    @Override
    public MutableComponent copy() {
        MutableComponent c = new MutableComponent(text, key, args);
        c.style = style;
        for (Component s : siblings) c.siblings.add(s.copy());
        return c;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent m && java.util.Objects.equals(m.text, text) && java.util.Objects.equals(m.key, key)
                && Arrays.equals(m.args, args) && m.style.equals(style) && m.siblings.equals(siblings);
    }

    @Override
    public int hashCode() { return getString().hashCode(); }

    @Override
    public String toString() { return getString(); }
}
