// Plain stand-in for Minecraft's StructureTemplate: a block template read from the structure NBT format (size, palette, blocks) and placed with rotation and processors.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

public class StructureTemplate {
    private final List<StructureBlockInfo> blocks = new ArrayList<>();
    private Vec3i size = new Vec3i(0, 0, 0);

    public record StructureBlockInfo(BlockPos f_74675_, BlockState state, CompoundTag nbt) {
    }

    public Vec3i getSize() {
        return size;
    }

    /** Reads size, the (first) palette and the blocks; unknown blocks become air, unknown properties are left at their default. */
    public void load(CompoundTag tag) {
        blocks.clear();
        ListTag s = tag.m_128437_("size", Tag.TAG_INT);
        size = s.size() == 3 ? new Vec3i(s.m_128763_(0), s.m_128763_(1), s.m_128763_(2)) : new Vec3i(0, 0, 0);
        ListTag palette = tag.m_128425_("palettes", Tag.TAG_LIST)
                ? (ListTag) tag.m_128437_("palettes", Tag.TAG_LIST).get(0)
                : tag.m_128437_("palette", Tag.TAG_COMPOUND);
        List<BlockState> states = new ArrayList<>();
        for (int i = 0; i < palette.size(); i++) states.add(readState(palette.getCompound(i)));
        // Entities in the tag are not read, so none are placed, unlike Minecraft's template.
        ListTag list = tag.m_128437_("blocks", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag b = list.getCompound(i);
            ListTag p = b.m_128437_("pos", Tag.TAG_INT);
            int idx = b.m_128451_("state");
            BlockState st = idx >= 0 && idx < states.size() ? states.get(idx) : Blocks.f_50016_.m_49966_();
            CompoundTag nbt = b.m_128441_("nbt") ? b.getCompound("nbt") : null;
            blocks.add(new StructureBlockInfo(new BlockPos(p.m_128763_(0), p.m_128763_(1), p.m_128763_(2)), st, nbt));
        }
    }

    private static BlockState readState(CompoundTag tag) {
        Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(tag.m_128461_("Name")));
        BlockState state = (block == null ? Blocks.f_50016_ : block).m_49966_();
        CompoundTag props = tag.getCompound("Properties");
        for (String key : props.getAllKeys()) {
            Property<?> prop = state.m_60734_().getStateDefinition().getProperty(key);
            if (prop != null) state = with(state, prop, props.m_128461_(key));
        }
        return state;
    }

    private static <T extends Comparable<T>> BlockState with(BlockState state, Property<T> prop, String value) {
        return prop.getValue(value).map(v -> state.m_61124_(prop, v)).orElse(state);
    }

    /**
     * Rotation only: Minecraft's version also applies the settings' mirror before rotating.
     */
    public static BlockPos calculateRelativePosition(StructurePlaceSettings settings, BlockPos pos) {
        BlockPos c = settings.getRotationPivot();
        int x = pos.m_123341_(), y = pos.m_123342_(), z = pos.m_123343_();
        int px = c.m_123341_(), pz = c.m_123343_();
        return switch (settings.getRotation()) {
            case CLOCKWISE_90 -> new BlockPos(px + pz - z, y, pz - px + x);
            case COUNTERCLOCKWISE_90 -> new BlockPos(px - pz + z, y, px + pz - x);
            case CLOCKWISE_180 -> new BlockPos(2 * px - x, y, 2 * pz - z);
            default -> pos;
        };
    }

    /** The blocks with world positions after the settings' processors, states not yet rotated. */
    private List<StructureBlockInfo> processed(ServerLevelAccessor level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings) {
        List<StructureBlockInfo> out = new ArrayList<>();
        for (StructureBlockInfo info : blocks) {
            StructureBlockInfo cur = new StructureBlockInfo(calculateRelativePosition(settings, info.f_74675_()).offset(pos), info.state(), info.nbt());
            for (StructureProcessor p : settings.getProcessors()) {
                cur = p.processBlock(level, pos, pivot, info, cur, settings);
                if (cur == null) break;
            }
            if (cur != null) out.add(cur);
        }
        return out;
    }

    /** placeInWorld: false for an empty template */
    public boolean m_230328_(ServerLevelAccessor level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings, RandomSource random, int flags) {
        // Returns true whenever the template has blocks, even when processors drop them all or the
        // size has a zero side; Minecraft returns false then.
        if (blocks.isEmpty()) return false;
        for (StructureBlockInfo info : processed(level, pos, pivot, settings)) {
            // States are only rotated: Minecraft also mirrors them, fills waterloggable blocks
            // from fluids and updates shapes at the edges.
            BlockState state = info.state().rotate(settings.getRotation());
            if (!level.m_7731_(info.f_74675_(), state, flags) || info.nbt() == null) continue;
            BlockEntity be = level.m_7702_(info.f_74675_());
            if (be != null) {
                CompoundTag nbt = info.nbt().copy();
                nbt.m_128405_("x", info.f_74675_().m_123341_());
                nbt.m_128405_("y", info.f_74675_().m_123342_());
                nbt.m_128405_("z", info.f_74675_().m_123343_());
                be.m_142466_(nbt);
            }
        }
        return true;
    }

    /** filterBlocks: the template's blocks of one block, at world positions when relative is true */
    public List<StructureBlockInfo> m_230335_(BlockPos pos, StructurePlaceSettings settings, Block block, boolean relative) {
        List<StructureBlockInfo> out = new ArrayList<>();
        for (StructureBlockInfo info : blocks) {
            if (!info.state().m_60713_(block)) continue;
            BlockPos p = relative ? calculateRelativePosition(settings, info.f_74675_()).offset(pos) : info.f_74675_();
            out.add(new StructureBlockInfo(p, info.state(), info.nbt()));
        }
        return out;
    }
}
