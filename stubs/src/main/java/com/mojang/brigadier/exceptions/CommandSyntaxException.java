// Plain stand-in for Mojang's (brigadier) CommandSyntaxException: a parse failure at a cursor position.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message, String input, int cursor) { super(message + " at position " + cursor + ": " + input); }
}
