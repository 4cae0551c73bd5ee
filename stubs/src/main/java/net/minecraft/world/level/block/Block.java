// Plain stand-in for Minecraft's Block: a block type with its state definition, default state and placement/drop helpers.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    public static final int UPDATE_NEIGHBORS = 1;
    public static final int UPDATE_CLIENTS = 2;
    public static final int UPDATE_INVISIBLE = 4;
    public static final int UPDATE_IMMEDIATE = 8;
    public static final int UPDATE_KNOWN_SHAPE = 16;
    public static final int UPDATE_SUPPRESS_DROPS = 32;
    public static final int UPDATE_ALL = 3;

    /** stateDefinition */
    protected final StateDefinition<Block, BlockState> f_49792_;
    protected final StateDefinition<Block, BlockState> stateDefinition;
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        this.f_49792_ = builder.create(BlockState::new);
        this.stateDefinition = f_49792_;
        m_49959_(f_49792_.m_61090_());
    }

    /** createBlockStateDefinition */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        createBlockStateDefinition(builder);
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
    }

    /** registerDefaultState */
    protected final void m_49959_(BlockState state) {
        this.defaultState = state;
    }

    protected final void registerDefaultState(BlockState state) {
        m_49959_(state);
    }

    /** defaultBlockState */
    public final BlockState m_49966_() {
        return defaultState;
    }

    public final BlockState defaultBlockState() {
        return defaultState;
    }

    public StateDefinition<Block, BlockState> getStateDefinition() {
        return f_49792_;
    }

    /** getStateForPlacement */
    public BlockState m_5573_(BlockPlaceContext context) {
        return getStateForPlacement(context);
    }

    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return m_49966_();
    }

    /** animateTick (client) */
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
    }

    /** box: a shape in 1/16 block units */
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return Shapes.m_83048_(x1 / 16.0, y1 / 16.0, z1 / 16.0, x2 / 16.0, y2 / 16.0, z2 / 16.0);
    }

    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
        return m_49796_(x1, y1, z1, x2, y2, z2);
    }

    /** getId */
    public static int m_49956_(BlockState state) {
        return BlockState.idOf(state);
    }

    /** The state of that id (air for an unknown id). */
    public static BlockState stateById(int id) {
        BlockState s = BlockState.byId(id);
        return s == null ? Blocks.f_50016_.m_49966_() : s;
    }

    /** asItem */
    @Override
    public Item m_5456_() {
        Item item = Item.f_41373_.get(this);
        return item == null ? Items.f_41852_ : item;
    }

    public Item asItem() {
        return m_5456_();
    }

    /** The stack a player picks from this block. */
    public ItemStack getCloneItemStack(BlockGetter level, BlockPos pos, BlockState state) {
        return new ItemStack(this);
    }

    /** getDescriptionId */
    public String m_7705_() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        return id == null ? "block.unregistered" : "block." + id.m_135827_() + "." + id.m_135815_();
    }

    /**
     * This drops the block's own item once. The game's version rolls the block's loot table
     * instead, so it may drop several stacks or other items.
     */
    public static void dropResources(BlockState state, Level level, BlockPos pos) {
        if (level.f_46443_ || !state.dropsLoot()) return;
        Item item = state.m_60734_().m_5456_();
        if (item == Items.f_41852_) return;
        popResource(level, pos, new ItemStack(item));
    }

    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        // Only client-side calls and empty stacks are refused here. The game also skips the drop
        // when the block-drop game rule is off.
        if (level.f_46443_ || stack.m_41619_()) return;
        // The item spawns at the exact block centre, whereas the game shifts the spot by a small
        // random offset.
        ItemEntity e = new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack);
        level.m_7967_(e);
    }

    @Override
    public String toString() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        return "Block{" + (id == null ? getClass().getSimpleName() : id) + "}";
    }
}
