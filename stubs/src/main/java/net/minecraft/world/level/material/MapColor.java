// Plain stand-in for Minecraft's MapColor: the map colour of a block.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor NONE = new MapColor(0, 0);
    /** STONE */
    public static final MapColor f_283947_ = new MapColor(11, 0x707070);

    public final int id;
    public final int col;

    /**
     * There is no check that the id is 0 to 63 here; Minecraft throws for such ids.
     */
    private MapColor(int id, int col) {
        this.id = id;
        this.col = col;
    }
}
