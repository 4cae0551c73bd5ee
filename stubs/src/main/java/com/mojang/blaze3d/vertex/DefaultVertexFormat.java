// Plain stand-in for Mojang's DefaultVertexFormat: the vertex layouts the tree names.
package com.mojang.blaze3d.vertex;

import java.util.List;

public class DefaultVertexFormat {
    /** NEW_ENTITY */
    public static final VertexFormat f_85812_ = new VertexFormat("NEW_ENTITY", List.of("Position", "Color", "UV0", "UV1", "UV2", "Normal"));
    /** PARTICLE */
    public static final VertexFormat f_85813_ = new VertexFormat("PARTICLE", List.of("Position", "UV0", "Color", "UV2"));
    /** POSITION_COLOR */
    public static final VertexFormat f_85815_ = new VertexFormat("POSITION_COLOR", List.of("Position", "Color"));
}
