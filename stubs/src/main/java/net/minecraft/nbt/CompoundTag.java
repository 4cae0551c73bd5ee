// Plain stand-in for Minecraft's CompoundTag: a named map of NBT values with typed getters/setters.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

public class CompoundTag implements Tag {
    /**
     * A LinkedHashMap keeps insertion order, so getAllKeys, toString and write list keys in the
     * order they were put, whereas Minecraft's CompoundTag uses a HashMap with no set order.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    /** put */
    @Nullable
    public Tag put(String key, Tag tag) { return tags.put(key, tag); }
    /** get */
    @Nullable
    public Tag get(String key) { return tags.get(key); }
    /** remove */
    public void m_128473_(String key) { tags.remove(key); }
    public Set<String> getAllKeys() { return tags.keySet(); }
    public int size() { return tags.size(); }
    public boolean isEmpty() { return tags.isEmpty(); }
    /** contains */
    public boolean m_128441_(String key) { return tags.containsKey(key); }

    public byte getTagType(String key) {
        Tag t = tags.get(key);
        return t == null ? 0 : t.getId();
    }

    /** contains: with a type id, 99 meaning any number */
    public boolean m_128425_(String key, int type) {
        int t = getTagType(key);
        return t == type || (type == TAG_ANY_NUMERIC && t >= TAG_BYTE && t <= TAG_DOUBLE);
    }

    private void num(String key, int id, Number v) { tags.put(key, new NumericTag(id, v)); }

    public void putByte(String key, byte v) { num(key, TAG_BYTE, v); }
    public void putShort(String key, short v) { num(key, TAG_SHORT, v); }
    /** putInt */
    public void m_128405_(String key, int v) { num(key, TAG_INT, v); }
    public void putInt(String key, int v) { m_128405_(key, v); }
    /** putLong */
    public void m_128356_(String key, long v) { num(key, TAG_LONG, v); }
    public void putFloat(String key, float v) { num(key, TAG_FLOAT, v); }
    /** putDouble */
    public void m_128347_(String key, double v) { num(key, TAG_DOUBLE, v); }
    public void m_128379_(String key, boolean v) { putByte(key, (byte) (v ? 1 : 0)); }
    public void putBoolean(String key, boolean v) { m_128379_(key, v); }
    public void m_128359_(String key, String v) { tags.put(key, StringTag.valueOf(v)); }
    public void putIntArray(String key, int[] v) { tags.put(key, new IntArrayTag(v)); }

    /** putUUID: stored as four ints */
    public void m_128362_(String key, UUID id) {
        long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits();
        putIntArray(key, new int[]{(int) (m >> 32), (int) m, (int) (l >> 32), (int) l});
    }

    private NumericTag numeric(String key) {
        return tags.get(key) instanceof NumericTag n ? n : null;
    }

    public byte getByte(String key) { NumericTag n = numeric(key); return n == null ? 0 : n.getAsByte(); }
    public int m_128451_(String key) { NumericTag n = numeric(key); return n == null ? 0 : n.getAsInt(); }
    public int getInt(String key) { return m_128451_(key); }
    /** getLong */
    public long m_128454_(String key) { NumericTag n = numeric(key); return n == null ? 0 : n.getAsLong(); }
    public float getFloat(String key) { NumericTag n = numeric(key); return n == null ? 0 : n.getAsFloat(); }
    public double m_128459_(String key) { NumericTag n = numeric(key); return n == null ? 0 : n.getAsDouble(); }
    public boolean m_128471_(String key) { return getByte(key) != 0; }
    public boolean getBoolean(String key) { return m_128471_(key); }

    public String m_128461_(String key) { return tags.get(key) instanceof StringTag s ? s.getAsString() : ""; }

    public int[] getIntArray(String key) { return tags.get(key) instanceof IntArrayTag a ? a.getAsIntArray() : new int[0]; }

    public boolean m_128403_(String key) { return getIntArray(key).length == 4; }

    /** getUUID */
    public UUID m_128342_(String key) {
        int[] a = getIntArray(key);
        if (a.length != 4) throw new IllegalArgumentException("No UUID at " + key);
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    /** getList: the stored list when its elements have the given type, else a fresh empty list */
    public ListTag m_128437_(String key, int type) {
        if (tags.get(key) instanceof ListTag l && (l.isEmpty() || l.getElementType() == type)) return l;
        return new ListTag();
    }

    public CompoundTag merge(CompoundTag other) {
        other.tags.forEach((k, v) -> {
            if (v instanceof CompoundTag c && tags.get(k) instanceof CompoundTag mine) mine.merge(c);
            else tags.put(k, v.copy());
        });
        return this;
    }

    @Override public byte getId() { return TAG_COMPOUND; }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v.copy()));
        return copy;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            out.writeByte(e.getValue().getId());
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(TAG_END);
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
    /**
     * Prints the map form, such as "{a=...}", not Minecraft's SNBT form "{a:1b}".
     */
    @Override public String toString() { return tags.toString(); }
}
