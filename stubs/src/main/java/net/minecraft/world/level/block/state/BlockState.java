// Plain stand-in for Minecraft's BlockState: one block plus its property values; queries go to the block.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockState extends StateHolder<Block, BlockState> {
    /** Id 0 is held by no state: as in Minecraft, it reads back as air (Block.stateById). */
    static final List<BlockState> BY_ID = new ArrayList<>(Collections.singletonList(null));
    final int id;

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
        super(owner, values);
        synchronized (BY_ID) {
            // Ids are handed out as states are built, starting at 1; Minecraft numbers states when
            // blocks are registered, with air's default state at 0.
            this.id = BY_ID.size();
            BY_ID.add(this);
        }
    }

    public static int idOf(BlockState state) {
        return state == null ? 0 : state.id;
    }

    public static BlockState byId(int id) {
        synchronized (BY_ID) {
            return id >= 0 && id < BY_ID.size() ? BY_ID.get(id) : null;
        }
    }

    private BlockBehaviour.Properties props() {
        return owner.properties;
    }

    /** getBlock */
    public Block m_60734_() {
        return owner;
    }

    public Block getBlock() {
        return owner;
    }

    /** is(Block) */
    public boolean m_60713_(Block block) {
        return owner == block;
    }

    public boolean is(Block block) {
        return owner == block;
    }

    /** is(TagKey) */
    public boolean m_204336_(TagKey<Block> tag) {
        return tag.contains(ForgeRegistries.BLOCKS.getKey(owner));
    }

    /** isAir */
    public boolean m_60795_() {
        return props().isAir;
    }

    /** canBeReplaced */
    public boolean m_247087_() {
        // Air counts as replaceable here even without replaceable(); in Minecraft only that
        // setting decides, and its air blocks set it.
        return props().replaceable || props().isAir;
    }

    /** liquid */
    public boolean m_278721_() {
        return props().liquid;
    }

    /** hasBlockEntity */
    public boolean m_155947_() {
        return owner instanceof EntityBlock;
    }

    /** getDestroySpeed */
    public float m_60800_(BlockGetter level, BlockPos pos) {
        return props().destroyTime;
    }

    /** requiresCorrectToolForDrops */
    public boolean m_60834_() {
        return props().requiresCorrectToolForDrops;
    }

    /** The block light this state gives off. */
    public int getLightEmission() {
        return props().lightEmission.applyAsInt(this);
    }

    public boolean canOcclude() {
        return props().canOcclude;
    }

    public float getExplosionResistance() {
        return props().explosionResistance;
    }

    public boolean dropsLoot() {
        return props().drops;
    }

    /** getRenderShape */
    public RenderShape m_60799_() {
        return owner.m_7514_(this);
    }

    public VoxelShape getShape(BlockGetter level, BlockPos pos) {
        return getShape(level, pos, CollisionContext.empty());
    }

    public VoxelShape getShape(BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return owner.m_5940_(this, level, pos, ctx);
    }

    /** getCollisionShape */
    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
        return getCollisionShape(level, pos, CollisionContext.empty());
    }

    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return owner.getCollisionShape(this, level, pos, ctx);
    }

    /** isCollisionShapeFullBlock */
    public boolean m_60838_(BlockGetter level, BlockPos pos) {
        return m_60812_(level, pos).isFullBlock();
    }

    public FluidState getFluidState() {
        return owner.getFluidState(this);
    }

    public boolean isRandomlyTicking() {
        return owner.isRandomlyTicking(this);
    }

    public void randomTick(ServerLevel level, BlockPos pos, RandomSource random) {
        owner.randomTick(this, level, pos, random);
    }

    public void tick(ServerLevel level, BlockPos pos, RandomSource random) {
        owner.tick(this, level, pos, random);
    }

    /** use: the block's right-click hook */
    public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return owner.m_6227_(this, level, hit.m_82425_(), player, hand, hit);
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return m_60664_(level, player, hand, hit);
    }

    /** entityInside */
    public void m_60682_(Level level, BlockPos pos, Entity entity) {
        owner.m_7892_(this, level, pos, entity);
    }

    public void neighborChanged(Level level, BlockPos pos, Block from, BlockPos fromPos, boolean isMoving) {
        owner.m_6861_(this, level, pos, from, fromPos, isMoving);
    }

    public void onPlace(Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        owner.onPlace(this, level, pos, oldState, isMoving);
    }

    public void onRemove(Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        owner.m_6810_(this, level, pos, newState, isMoving);
    }

    /** getMenuProvider */
    public MenuProvider m_60750_(Level level, BlockPos pos) {
        return owner.m_7246_(this, level, pos);
    }

    public MenuProvider getMenuProvider(Level level, BlockPos pos) {
        return m_60750_(level, pos);
    }

    public BlockState rotate(Rotation rotation) {
        return owner.rotate(this, rotation);
    }
}
