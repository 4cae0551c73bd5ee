// Plain stand-in for Minecraft's StructurePlaceSettings: rotation (about a pivot), random source and processors for placing a template.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Rotation;

public class StructurePlaceSettings {
    private Rotation rotation = Rotation.NONE;
    private BlockPos rotationPivot = BlockPos.f_121853_;
    private RandomSource random;
    private final List<StructureProcessor> processors = new ArrayList<>();

    /** setRotation */
    public StructurePlaceSettings m_74379_(Rotation rotation) {
        this.rotation = rotation;
        return this;
    }

    public Rotation getRotation() {
        return rotation;
    }

    public BlockPos getRotationPivot() {
        return rotationPivot;
    }

    /** setRandom */
    public StructurePlaceSettings m_230324_(RandomSource random) {
        this.random = random;
        return this;
    }

    public RandomSource getRandom() {
        // Takes no position; unset, each call makes a new random source, where Minecraft's
        // getRandom(pos) seeds one from the position.
        return random == null ? RandomSource.create() : random;
    }

    /** addProcessor */
    public StructurePlaceSettings m_74383_(StructureProcessor processor) {
        processors.add(processor);
        return this;
    }

    public List<StructureProcessor> getProcessors() {
        return processors;
    }
}
