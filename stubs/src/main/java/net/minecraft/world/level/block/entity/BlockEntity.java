// Plain stand-in for Minecraft's BlockEntity: per-position data of an entity block, saved to and loaded from NBT.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    /** level */
    protected Level f_58857_;
    /** worldPosition */
    protected final BlockPos f_58858_;
    protected boolean remove;
    private BlockState blockState;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos.m_7949_();
        this.blockState = state;
    }

    public Level getLevel() {
        return f_58857_;
    }

    public void setLevel(Level level) {
        this.f_58857_ = level;
    }

    public BlockPos getBlockPos() {
        return f_58858_;
    }

    public BlockState getBlockState() {
        return blockState;
    }

    public void setBlockState(BlockState state) {
        this.blockState = state;
    }

    public BlockEntityType<?> getType() {
        return type;
    }

    /** load */
    public void m_142466_(CompoundTag tag) {
        load(tag);
    }

    public void load(CompoundTag tag) {
    }

    /** saveAdditional */
    protected void m_183515_(CompoundTag tag) {
        saveAdditional(tag);
    }

    protected void saveAdditional(CompoundTag tag) {
    }

    public CompoundTag saveWithoutMetadata() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    /** The data with the type id and position, as a chunk stores it */
    public CompoundTag saveWithFullMetadata() {
        CompoundTag tag = saveWithoutMetadata();
        tag.m_128359_("id", ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(type).toString());
        tag.m_128405_("x", f_58858_.m_123341_());
        tag.m_128405_("y", f_58858_.m_123342_());
        tag.m_128405_("z", f_58858_.m_123343_());
        return tag;
    }

    /** The block entity a chunk makes from saved data (null for an unknown type) */
    public static BlockEntity loadStatic(BlockPos pos, BlockState state, CompoundTag tag) {
        BlockEntityType<?> type = ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(new ResourceLocation(tag.m_128461_("id")));
        BlockEntity be = type == null ? null : type.create(pos, state);
        if (be != null) be.m_142466_(tag);
        return be;
    }

    /** setChanged */
    public void m_6596_() {
        // Minecraft also updates the neighbours' comparator output here when the block state is
        // not air; this stub only tells the level.
        if (f_58857_ != null) f_58857_.blockEntityChanged(f_58858_);
    }

    public void setChanged() {
        m_6596_();
    }

    public boolean isRemoved() {
        return remove;
    }

    public void setRemoved() {
        this.remove = true;
    }

    public void clearRemoved() {
        this.remove = false;
    }
}
