// Plain stand-in for Minecraft's Items: the vanilla items the mod references, registered under minecraft: when this class loads.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registers only the items below; Minecraft registers every vanilla item, so any other minecraft:
 * id has no entry here.
 */
public class Items {
    /** AIR */
    public static final Item f_41852_ = reg("air", new Item(new Item.Properties()));
    /** IRON_SWORD, IRON_SHOVEL, IRON_PICKAXE, IRON_AXE, IRON_HOE */
    public static final Item f_42383_ = reg("iron_sword", new SwordItem(Tiers.IRON, 3, -2.4F, new Item.Properties()));
    public static final Item f_42384_ = reg("iron_shovel", new ShovelItem(Tiers.IRON, 1.5F, -3.0F, new Item.Properties()));
    public static final Item f_42385_ = reg("iron_pickaxe", new PickaxeItem(Tiers.IRON, 1, -2.8F, new Item.Properties()));
    public static final Item f_42386_ = reg("iron_axe", new AxeItem(Tiers.IRON, 6.0F, -3.1F, new Item.Properties()));
    public static final Item f_42387_ = reg("iron_hoe", new HoeItem(Tiers.IRON, -2, -1.0F, new Item.Properties()));
    /** DIAMOND_SWORD, DIAMOND_SHOVEL, DIAMOND_PICKAXE, DIAMOND_AXE, DIAMOND_HOE */
    public static final Item f_42388_ = reg("diamond_sword", new SwordItem(Tiers.DIAMOND, 3, -2.4F, new Item.Properties()));
    public static final Item f_42389_ = reg("diamond_shovel", new ShovelItem(Tiers.DIAMOND, 1.5F, -3.0F, new Item.Properties()));
    public static final Item f_42390_ = reg("diamond_pickaxe", new PickaxeItem(Tiers.DIAMOND, 1, -2.8F, new Item.Properties()));
    public static final Item f_42391_ = reg("diamond_axe", new AxeItem(Tiers.DIAMOND, 5.0F, -3.0F, new Item.Properties()));
    public static final Item f_42392_ = reg("diamond_hoe", new HoeItem(Tiers.DIAMOND, -3, 0.0F, new Item.Properties()));
    /** BOW, ARROW, DIAMOND, IRON_INGOT */
    public static final Item f_42411_ = reg("bow", new BowItem(new Item.Properties().m_41503_(384)));
    public static final Item f_42412_ = reg("arrow", new ArrowItem(new Item.Properties()));
    /** COAL, CHARCOAL */
    public static final Item f_42413_ = reg("coal", new Item(new Item.Properties()));
    public static final Item f_42414_ = reg("charcoal", new Item(new Item.Properties()));
    public static final Item f_42415_ = reg("diamond", new Item(new Item.Properties()));
    public static final Item f_42416_ = reg("iron_ingot", new Item(new Item.Properties()));
    public static final Item GOLD_INGOT = reg("gold_ingot", new Item(new Item.Properties()));
    /** GOLDEN_SWORD, GOLDEN_SHOVEL, GOLDEN_PICKAXE, GOLDEN_AXE, GOLDEN_HOE */
    public static final Item f_42430_ = reg("golden_sword", new SwordItem(Tiers.GOLD, 3, -2.4F, new Item.Properties()));
    public static final Item f_42431_ = reg("golden_shovel", new ShovelItem(Tiers.GOLD, 1.5F, -3.0F, new Item.Properties()));
    public static final Item f_42432_ = reg("golden_pickaxe", new PickaxeItem(Tiers.GOLD, 1, -2.8F, new Item.Properties()));
    public static final Item f_42433_ = reg("golden_axe", new AxeItem(Tiers.GOLD, 6.0F, -3.0F, new Item.Properties()));
    public static final Item f_42434_ = reg("golden_hoe", new HoeItem(Tiers.GOLD, 0, -3.0F, new Item.Properties()));
    /** BUCKET */
    public static final Item f_42446_ = reg("bucket", new BucketItem(() -> null, new Item.Properties().m_41487_(16)));
    /** IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS */
    public static final Item f_42468_ = armor("iron_helmet", ArmorMaterials.IRON, ArmorItem.Type.HELMET);
    public static final Item f_42469_ = armor("iron_chestplate", ArmorMaterials.IRON, ArmorItem.Type.CHESTPLATE);
    public static final Item f_42470_ = armor("iron_leggings", ArmorMaterials.IRON, ArmorItem.Type.LEGGINGS);
    public static final Item f_42471_ = armor("iron_boots", ArmorMaterials.IRON, ArmorItem.Type.BOOTS);
    /** DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS */
    public static final Item f_42472_ = armor("diamond_helmet", ArmorMaterials.DIAMOND, ArmorItem.Type.HELMET);
    public static final Item f_42473_ = armor("diamond_chestplate", ArmorMaterials.DIAMOND, ArmorItem.Type.CHESTPLATE);
    public static final Item f_42474_ = armor("diamond_leggings", ArmorMaterials.DIAMOND, ArmorItem.Type.LEGGINGS);
    public static final Item f_42475_ = armor("diamond_boots", ArmorMaterials.DIAMOND, ArmorItem.Type.BOOTS);
    /** GOLDEN_HELMET, GOLDEN_CHESTPLATE, GOLDEN_LEGGINGS, GOLDEN_BOOTS */
    public static final Item f_42476_ = armor("golden_helmet", ArmorMaterials.GOLD, ArmorItem.Type.HELMET);
    public static final Item f_42477_ = armor("golden_chestplate", ArmorMaterials.GOLD, ArmorItem.Type.CHESTPLATE);
    public static final Item f_42478_ = armor("golden_leggings", ArmorMaterials.GOLD, ArmorItem.Type.LEGGINGS);
    public static final Item f_42479_ = armor("golden_boots", ArmorMaterials.GOLD, ArmorItem.Type.BOOTS);
    /** GOLD_NUGGET */
    public static final Item f_42587_ = reg("gold_nugget", new Item(new Item.Properties()));
    /** SHIELD */
    public static final Item f_42740_ = reg("shield", new ShieldItem(new Item.Properties().m_41503_(336)));
    /** FLINT_AND_STEEL, FIRE_CHARGE */
    public static final Item f_42409_ = reg("flint_and_steel", new FlintAndSteelItem(new Item.Properties().m_41503_(64)));
    /**
     * A plain Item here, so using it does nothing, unlike Minecraft's fire charge, which lights
     * fire on the clicked block.
     */
    public static final Item f_42613_ = reg("fire_charge", new Item(new Item.Properties()));
    /**
     * A plain Item with common rarity and no glint here, while Minecraft's nether star is uncommon
     * and always glints.
     */
    public static final Item NETHER_STAR = reg("nether_star", new Item(new Item.Properties()));
    /** BONE_MEAL */
    public static final Item f_42499_ = reg("bone_meal", new BoneMealItem(new Item.Properties()));
    public static final Item COBWEB = reg("cobweb", new BlockItem(net.minecraft.world.level.block.Blocks.f_50033_, new Item.Properties()));
    /** IRON_NUGGET */
    public static final Item f_42749_ = reg("iron_nugget", new Item(new Item.Properties()));

    /** Loads this class, registering the vanilla items (called when Item loads and before recipes are read). */
    public static void bootstrap() {}

    private static Item armor(String name, ArmorMaterial material, ArmorItem.Type type) {
        return reg(name, new ArmorItem(material, type, new Item.Properties()));
    }

    private static Item reg(String name, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item);
        return item;
    }
}
