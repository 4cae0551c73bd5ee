// Plain stand-in for Minecraft's HoeItem.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;

/**
 * This stub has no useOn, so using it on dirt or grass passes instead of tilling as vanilla does.
 */
public class HoeItem extends DiggerItem {
    public HoeItem(Tier tier, int attackDamage, float attackSpeed, Properties properties) {
        super(attackDamage, attackSpeed, tier, BlockTags.MINEABLE_WITH_HOE, properties);
    }
}
