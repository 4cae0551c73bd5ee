// Plain stand-in for Forge's ToolActions: the default action sets of shields, swords and shears.
package net.minecraftforge.common;

import java.util.Set;

public class ToolActions {
    public static final ToolAction SHIELD_BLOCK = ToolAction.get("shield_block");
    public static final ToolAction SWORD_DIG = ToolAction.get("sword_dig");
    public static final ToolAction SWORD_SWEEP = ToolAction.get("sword_sweep");
    public static final ToolAction SHEARS_DIG = ToolAction.get("shears_dig");

    public static final Set<ToolAction> DEFAULT_SHIELD_ACTIONS = Set.of(SHIELD_BLOCK);
    public static final Set<ToolAction> DEFAULT_SWORD_ACTIONS = Set.of(SWORD_DIG, SWORD_SWEEP);
    /**
     * Forge's shears set also holds harvest, carve and disarm.
     */
    public static final Set<ToolAction> DEFAULT_SHEARS_ACTIONS = Set.of(SHEARS_DIG);
}
