package com.torvovan.theaurorian.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tiers;

/**
 * Test sword with the vanilla diamond tier and the usual sword modifiers (3, -2.4), for comparing
 * the mod's swords against a known reference.
 */
public class TestDiamondSwordItem extends BaseAurorianSword {

    /**
     * The tier and modifiers are fixed and the constructor takes no arguments. Burn time stays 0.
     */
    public TestDiamondSwordItem() {
        super(Tiers.DIAMOND, 3, -2.4F, new Item.Properties());
    }
}
