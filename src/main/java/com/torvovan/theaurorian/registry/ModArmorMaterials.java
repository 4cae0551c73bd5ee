/*
 * Defines five fixed ArmorMaterial constants, each an anonymous class with its own per-slot arrays
 * and constant answers for an ingredient, a sound, a namespaced name and two float values. The
 * per-slot methods index their arrays by ArmorItem.Type ordinal, so each array's order must follow
 * that enum's declaration order, which the array comments record as head, chest, legs, boots. Four
 * of the five materials build their ingredient from ModItems registry objects through get(), so
 * those ingredient methods work only once item registration has run.
 */
package com.torvovan.theaurorian.registry;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

public class ModArmorMaterials {

    /**
     * Each per-slot method returns a multiplier times BASE_DURABILITIES[slot.ordinal()], or
     * PROTECTION[slot.ordinal()]; both arrays hold four entries, so a Type with ordinal 4 or more
     * would throw ArrayIndexOutOfBoundsException.
     */
    public static final ArmorMaterial KNIGHT = new ArmorMaterial() {
        protected static final int[] BASE_DURABILITIES = {13, 15, 16, 11}; // head, chest, legs, boots
        protected static final int[] PROTECTION = new int[]{2, 3, 2, 1};

        @Override
        public int m_266425_(ArmorItem.Type slot) {
            // With the chest at ordinal 1 this gives 30 * 15 = 450; the multiplier is the only
            // thing besides PROTECTION that differs between materials in this method pair.
            return 30 * BASE_DURABILITIES[slot.ordinal()];
        }

        @Override
        public int m_7366_(ArmorItem.Type slot) {
            return PROTECTION[slot.ordinal()];
        }

        @Override
        public int m_6646_() {
            return 5;
        }

        @Override
        public SoundEvent m_7344_() {
            return SoundEvents.f_11677_;
        }

        @Override
        public Ingredient m_6230_() {
            // Uses a vanilla item, so unlike the other four materials this ingredient does not
            // depend on ModItems being registered.
            return Ingredient.m_43929_(Items.f_42416_);
        }

        @Override
        public String m_6082_() {
            // The name carries the same "theaurorian" namespace that ModBlockEntities registers
            // under.
            return "theaurorian:knight";
        }

        @Override
        public float m_6651_() {
            return 0.0F;
        }

        @Override
        public float m_6649_() {
            return 0.0F;
        }

    };

    public static final ArmorMaterial CERULEAN = new ArmorMaterial() {
        protected static final int[] BASE_DURABILITIES = {13, 15, 16, 11}; // head, chest, legs, boots
        protected static final int[] PROTECTION = new int[]{3, 6, 5, 3};

        @Override
        public int m_266425_(ArmorItem.Type slot) {
            // For the legs, 20 * 16 = 320.
            return 20 * BASE_DURABILITIES[slot.ordinal()];
        }

        @Override
        public int m_7366_(ArmorItem.Type slot) {
            return PROTECTION[slot.ordinal()];
        }

        @Override
        public int m_6646_() {
            return 15;
        }

        @Override
        public SoundEvent m_7344_() {
            return SoundEvents.f_11677_;
        }

        @Override
        public Ingredient m_6230_() {
            // get() resolves the registry object at call time, so this fails if called before
            // CERULEAN_INGOT has been registered.
            return Ingredient.m_43929_(ModItems.CERULEAN_INGOT.get());
        }

        @Override
        public String m_6082_() {
            return "theaurorian:cerulean";
        }

        @Override
        public float m_6651_() {
            return 1.0F;
        }

        @Override
        public float m_6649_() {
            return 0.0F;
        }

    };

    public static final ArmorMaterial AURORIAN_STEEL = new ArmorMaterial() {
        protected static final int[] BASE_DURABILITIES = {13, 15, 16, 11}; // head, chest, legs, boots
        protected static final int[] PROTECTION = new int[]{4, 7, 8, 4};

        @Override
        public int m_266425_(ArmorItem.Type slot) {
            // For the head, 33 * 13 = 429.
            return 33 * BASE_DURABILITIES[slot.ordinal()];
        }

        @Override
        public int m_7366_(ArmorItem.Type slot) {
            return PROTECTION[slot.ordinal()];
        }

        @Override
        public int m_6646_() {
            return 10;
        }

        @Override
        public SoundEvent m_7344_() {
            return SoundEvents.f_11673_;
        }

        @Override
        public Ingredient m_6230_() {
            return Ingredient.m_43929_(ModItems.AURORIAN_STEEL_INGOT.get());
        }

        @Override
        public String m_6082_() {
            return "theaurorian:aurorian_steel";
        }

        @Override
        public float m_6651_() {
            // Of the float pair, only the first one varies across these five materials (0, 1 or
            // 2); the second is 0.0F in every material.
            return 2.0F;
        }

        @Override
        public float m_6649_() {
            return 0.0F;
        }

    };


    public static final ArmorMaterial SPECTRAL = new ArmorMaterial() {
        protected static final int[] BASE_DURABILITIES = {13, 15, 16, 11}; // head, chest, legs, boots
        protected static final int[] PROTECTION = new int[]{4, 6, 6, 4};

        @Override
        public int m_266425_(ArmorItem.Type slot) {
            // For the boots, 20 * 11 = 220, the same multiplier CERULEAN uses.
            return 20 * BASE_DURABILITIES[slot.ordinal()];
        }

        @Override
        public int m_7366_(ArmorItem.Type slot) {
            return PROTECTION[slot.ordinal()];
        }

        @Override
        public int m_6646_() {
            return 25;
        }

        @Override
        public SoundEvent m_7344_() {
            return SoundEvents.f_11678_;
        }

        @Override
        public Ingredient m_6230_() {
            return Ingredient.m_43929_(ModItems.SPECTRAL_SILK.get());
        }

        @Override
        public String m_6082_() {
            return "theaurorian:spectral";
        }

        @Override
        public float m_6651_() {
            return 0.0F;
        }

        @Override
        public float m_6649_() {
            return 0.0F;
        }

    };

    public static final ArmorMaterial SPIKED = new ArmorMaterial() {
        protected static final int[] BASE_DURABILITIES = {13, 15, 16, 11}; // head, chest, legs, boots
        protected static final int[] PROTECTION = new int[]{3, 6, 5, 3};

        @Override
        public int m_266425_(ArmorItem.Type slot) {
            // 65 is the largest multiplier in this class; for the chest, 65 * 15 = 975.
            return 65 * BASE_DURABILITIES[slot.ordinal()];
        }

        @Override
        public int m_7366_(ArmorItem.Type slot) {
            return PROTECTION[slot.ordinal()];
        }

        @Override
        public int m_6646_() {
            return 15;
        }

        @Override
        public SoundEvent m_7344_() {
            return SoundEvents.f_11677_;
        }

        @Override
        public Ingredient m_6230_() {
            // The repair item here is UMBRA_INGOT, not an item named after this material.
            return Ingredient.m_43929_(ModItems.UMBRA_INGOT.get());
        }

        @Override
        public String m_6082_() {
            return "theaurorian:spiked";
        }

        @Override
        public float m_6651_() {
            return 1.0F;
        }

        @Override
        public float m_6649_() {
            return 0.0F;
        }

    };
}
