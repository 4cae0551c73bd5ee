// Plain stand-in for Minecraft's ListTag: an NBT list whose elements share one type.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type;

    public int getElementType() { return type; }

    @Override public Tag get(int i) { return list.get(i); }
    @Override public int size() { return list.size(); }

    @Override
    public Tag set(int i, Tag t) {
        check(t);
        return list.set(i, t);
    }

    @Override
    public void add(int i, Tag t) {
        check(t);
        list.add(i, t);
    }

    @Override
    public Tag remove(int i) {
        Tag t = list.remove(i);
        if (list.isEmpty()) type = 0;
        return t;
    }

    private void check(Tag t) {
        if (t.getId() == 0) throw new UnsupportedOperationException("End tag in list");
        if (type == 0 || list.isEmpty()) type = t.getId();
        else if (type != t.getId()) throw new UnsupportedOperationException("Tag type " + t.getId() + " in a list of " + type);
    }

    /**
     * Any numeric element counts here, so getInt and getFloat also read longs or doubles;
     * Minecraft's give 0 unless the element is an int tag, or a float tag for getFloat.
     */
    private double num(int i) {
        return i >= 0 && i < list.size() && list.get(i) instanceof NumericTag n ? n.getAsDouble() : 0;
    }

    /** getInt */
    public int m_128763_(int i) { return (int) num(i); }
    public float getFloat(int i) { return (float) num(i); }

    public CompoundTag getCompound(int i) {
        return i >= 0 && i < list.size() && list.get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public String getString(int i) { return i >= 0 && i < list.size() ? list.get(i).getAsString() : ""; }

    @Override public byte getId() { return TAG_LIST; }

    @Override
    public ListTag copy() {
        ListTag copy = new ListTag();
        for (Tag t : list) copy.add(t.copy());
        return copy;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeByte(list.isEmpty() ? 0 : type);
        out.writeInt(list.size());
        for (Tag t : list) t.write(out);
    }
}
