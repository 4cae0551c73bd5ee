// Plain stand-in for Mojang's Tesselator: owns one BufferBuilder; end() hands over what was built.
package com.mojang.blaze3d.vertex;

public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();
    private final BufferBuilder builder = new BufferBuilder();

    public static Tesselator getInstance() {
        return INSTANCE;
    }

    /** end: nothing is drawn; the built vertices stay in the builder */
    public void m_85914_() {
        builder.end();
    }
}
