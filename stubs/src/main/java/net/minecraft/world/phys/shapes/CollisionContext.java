// Plain stand-in for Minecraft's CollisionContext: who is asking for a shape (here always no one in particular).
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    CollisionContext EMPTY = new CollisionContext() {
    };

    static CollisionContext empty() {
        return EMPTY;
    }
}
