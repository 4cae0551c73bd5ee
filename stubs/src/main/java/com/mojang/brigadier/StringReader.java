// Plain stand-in for Mojang's (brigadier) StringReader: reads words, numbers and booleans off a string.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) { this.string = string; }

    public int getCursor() { return cursor; }

    public boolean canRead() { return cursor < string.length(); }

    public String getRemaining() { return string.substring(cursor); }

    public void expect(char c) throws CommandSyntaxException {
        if (!canRead() || string.charAt(cursor) != c) { throw error("Expected '" + c + "'"); }
        cursor++;
    }

    /** An unquoted word of [0-9A-Za-z_-.+], or a "quoted" string. */
    public String readString() throws CommandSyntaxException {
        // Only double quotes, with no escapes, start a quoted string here; brigadier also takes
        // single quotes and backslash escapes.
        if (canRead() && string.charAt(cursor) == '"') {
            int end = string.indexOf('"', cursor + 1);
            if (end < 0) { throw error("Unclosed quoted string"); }
            String s = string.substring(cursor + 1, end);
            cursor = end + 1;
            return s;
        }
        return read("0123456789-.+_ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz");
    }

    public int readInt() throws CommandSyntaxException {
        // The dot is not read, so "1.5" gives 1; brigadier reads it and rejects the number.
        String s = read("0123456789-");
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw error("Invalid integer '" + s + "'");
        }
    }

    public float readFloat() throws CommandSyntaxException {
        String s = read("0123456789.-");
        try {
            return Float.parseFloat(s);
        } catch (NumberFormatException e) {
            throw error("Invalid float '" + s + "'");
        }
    }

    public boolean readBoolean() throws CommandSyntaxException {
        String s = readString();
        if (s.equals("true") || s.equals("false")) { return s.equals("true"); }
        throw error("Invalid bool '" + s + "'");
    }

    private String read(String allowed) {
        int start = cursor;
        while (canRead() && allowed.indexOf(string.charAt(cursor)) >= 0) { cursor++; }
        return string.substring(start, cursor);
    }

    private CommandSyntaxException error(String message) { return new CommandSyntaxException(message, string, cursor); }
}
