// Plain stand-in for Minecraft's NumericTag: a byte/short/int/long/float/double NBT value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/**
 * One concrete class serves every numeric type through its id, where Minecraft makes NumericTag
 * abstract, with one subclass per type such as IntTag.
 */
public class NumericTag implements Tag {
    private final byte id;
    private final Number value;

    public NumericTag(int id, Number value) {
        this.id = (byte) id;
        this.value = value;
    }

    @Override public byte getId() { return id; }
    @Override public Tag copy() { return this; }
    public long getAsLong() { return value.longValue(); }
    public int getAsInt() { return value.intValue(); }
    public short getAsShort() { return value.shortValue(); }
    public byte getAsByte() { return value.byteValue(); }
    public double getAsDouble() { return value.doubleValue(); }
    public float getAsFloat() { return value.floatValue(); }

    @Override
    public void write(DataOutput out) throws IOException {
        switch (id) {
            case TAG_BYTE -> out.writeByte(value.byteValue());
            case TAG_SHORT -> out.writeShort(value.shortValue());
            case TAG_INT -> out.writeInt(value.intValue());
            case TAG_LONG -> out.writeLong(value.longValue());
            case TAG_FLOAT -> out.writeFloat(value.floatValue());
            default -> out.writeDouble(value.doubleValue());
        }
    }

    @Override
    public boolean equals(Object o) { return o instanceof NumericTag n && n.id == id && n.value.equals(value); }

    @Override
    public int hashCode() { return value.hashCode() * 31 + id; }

    @Override
    public String toString() { return value + (id == TAG_BYTE ? "b" : id == TAG_SHORT ? "s" : id == TAG_LONG ? "L" : id == TAG_FLOAT ? "f" : id == TAG_DOUBLE ? "d" : ""); }
}
