/*
 * Implements a portal block and the frame measurement that builds and keeps it. trySpawnPortal
 * measures a frame through PortalSize, along X first and then along Z, and fills it only if the
 * frame is valid and holds no portal blocks yet. Each portal block measures its frame again when a
 * neighbour changes, and turns to air if the frame is invalid or not fully filled; that removal
 * spreads through the rest of the portal. An entity touching the block that is neither riding nor
 * ridden and passes m_6072_ either gets m_20091_ (when m_20092_ holds) or is sent between
 * AURORIAN_DIM and Level.f_46428_.
 */
package com.torvovan.theaurorian.block;

import com.torvovan.theaurorian.AurorianMod;
import com.torvovan.theaurorian.registry.ModBlocks;
import com.torvovan.theaurorian.world.AurorianPortalTeleporter;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class AurorianPortalBlock extends Block {
    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.f_61364_;
    /**
     * X_AABB covers the full 16x16 face and is 4 units thick in z, from 6 to 10. Z_AABB is the
     * same slab turned to be thin in x.
     */
    protected static final VoxelShape X_AABB = Block.m_49796_(0.0D, 0.0D, 6.0D, 16.0D, 16.0D, 10.0D);
    protected static final VoxelShape Z_AABB = Block.m_49796_(6.0D, 0.0D, 0.0D, 10.0D, 16.0D, 16.0D);

    public AurorianPortalBlock() {
        super(Properties.m_284310_().m_60910_().m_60978_(-1.0F)
                .m_60918_(SoundType.f_56744_)
                .m_60953_(blockState -> 15)
                .m_222994_());
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(AXIS, Direction.Axis.X));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(AXIS);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        // Any axis other than Z, including X, uses X_AABB.
        return state.m_61143_(AXIS) == Direction.Axis.Z ? Z_AABB : X_AABB;
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // There is about a 1 in 100 chance per call of playing the sound at the block centre, with
        // a pitch from 0.8 up to 1.2.
        if (random.m_188503_(100) == 0) {
            level.m_7785_(
                    pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                    SoundEvents.f_12286_, SoundSource.BLOCKS,
                    0.5F, random.m_188501_() * 0.4F + 0.8F, false);
        }

        for (int i = 0; i < 2; ++i) {
            double x = pos.m_123341_() + random.m_188500_();
            double y = pos.m_123342_() + random.m_188500_();
            double z = pos.m_123343_() + random.m_188500_();
            double xSpeed = (random.m_188501_() - 0.5D) * 0.5D;
            double ySpeed = (random.m_188501_() - 0.5D) * 0.5D;
            double zSpeed = (random.m_188501_() - 0.5D) * 0.5D;
            // side is either -1 or +1 and picks which side of the centre the particle starts on.
            int side = random.m_188503_(2) * 2 - 1;
            // If neither neighbour given by m_122024_ or m_122029_ is this block, the particle
            // starts 0.25 off-centre in x and moves away from the centre in x. For example, side
            // -1 puts it at x + 0.25 with a speed in (-2, 0]. Otherwise the same offset and speed
            // apply in z.
            if (!level.m_8055_(pos.m_122024_()).m_60713_(this) && !level.m_8055_(pos.m_122029_()).m_60713_(this)) {
                x = pos.m_123341_() + 0.5D + 0.25D * side;
                xSpeed = random.m_188501_() * 2.0F * side;
            } else {
                z = pos.m_123343_() + 0.5D + 0.25D * side;
                zSpeed = random.m_188501_() * 2.0F * side;
            }

            level.m_7106_(ParticleTypes.f_123760_, x, y, z, xSpeed, ySpeed, zSpeed);
        }

    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        if (!entity.m_20159_() && !entity.m_20160_() && entity.m_6072_()) {
            if (entity.m_20092_()) {
                entity.m_20091_();
            } else {
                MinecraftServer server = level.m_7654_();
                // From AURORIAN_DIM the destination is Level.f_46428_; from any other level it is
                // AURORIAN_DIM.
                ResourceKey<Level> destination = entity.m_9236_().m_46472_() == AurorianMod.AURORIAN_DIM
                        ? Level.f_46428_
                        : AurorianMod.AURORIAN_DIM;

                // Nothing happens where m_7654_ returns null or the destination level cannot be
                // found.
                if (server != null) {
                    ServerLevel destinationWorld = server.m_129880_(destination);
                    if (destinationWorld != null) {
                        // m_20091_ is called just before the change, the same call the branch
                        // above makes when m_20092_ holds. The teleporter receives this portal's
                        // AXIS.
                        entity.m_20091_();
                        entity.changeDimension(destinationWorld,
                                new AurorianPortalTeleporter(destinationWorld, state.m_61143_(AXIS)));
                    }
                }
            }
        }
    }

    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        Direction.Axis axis = state.m_61143_(AXIS);
        AurorianPortalBlock.PortalSize size = new AurorianPortalBlock.PortalSize(level, pos, axis);
        // The frame is re-measured through this block. If it is no longer valid or not fully
        // filled, this block is removed. UPDATE_ALL notifies neighbours, so each removal can trigger
        // the same check next door.
        if (!size.isValid() || size.portalBlockCount < size.width * size.height) {
            level.m_7731_(pos, Blocks.f_50016_.m_49966_(), Block.UPDATE_ALL);
        }
    }

    public static boolean trySpawnPortal(LevelAccessor level, BlockPos framePos) {
        // An instance is needed because PortalSize is an inner class. The cast requires the
        // registered AURORIAN_PORTAL to be this class.
        AurorianPortalBlock portalBlock = (AurorianPortalBlock) ModBlocks.AURORIAN_PORTAL.get();

        // framePos is the cell in front of the clicked frame face. X is tried first, so a spot
        // that fits both orientations gets an X portal.
        AurorianPortalBlock.PortalSize size = portalBlock.new PortalSize(level, framePos, Direction.Axis.X);
        // Requiring a count of zero keeps the code from relighting a frame that already holds
        // portal blocks.
        if (size.isValid() && size.portalBlockCount == 0) {
            size.placePortalBlocks();
            return true;
        }

        size = portalBlock.new PortalSize(level, framePos, Direction.Axis.Z);
        if (size.isValid() && size.portalBlockCount == 0) {
            size.placePortalBlocks();
            return true;
        }

        return false;
    }

    /**
     * Measures the rectangle of fillable cells inside a frame along one axis. The constructor
     * finds the bottom row, the left edge and the width, and calculateHeight finds the height. Any
     * failed check leaves bottomLeft null, which makes isValid false.
     */
    public class PortalSize {
        private final LevelAccessor level;
        private final Direction.Axis axis;
        private final Direction rightDir;
        private final Direction leftDir;
        private int portalBlockCount;
        private BlockPos bottomLeft;
        private int height;
        private int width;

        public PortalSize(LevelAccessor level, BlockPos pos, Direction.Axis axis) {
            this.level = level;
            this.axis = axis;
            // For X, right is WEST and left is EAST; for any other axis they are SOUTH and NORTH.
            this.rightDir = axis == Direction.Axis.X ? Direction.WEST : Direction.SOUTH;
            this.leftDir = axis == Direction.Axis.X ? Direction.EAST : Direction.NORTH;

            BlockPos scan = pos;
            // Drops down through empty blocks, at most 21 steps and never below the world's bottom,
            // to find the bottom row.
            while (scan.m_123342_() > pos.m_123342_() - 21 && scan.m_123342_() > level.m_141937_() && this.isEmpty(level.m_8055_(scan.m_7495_()))) {
                scan = scan.m_7495_();
            }

            // getDistanceUntilEdge returns the index of the frame block in the leftDir direction,
            // so subtracting one gives the last fillable cell. Example: a frame 3 cells away gives
            // dist 2. A return of 0 gives -1, and bottomLeft stays null.
            int dist = this.getDistanceUntilEdge(scan, this.leftDir) - 1;
            if (dist >= 0) {
                this.bottomLeft = scan.m_5484_(this.leftDir, dist);
                // width is the index of the frame block on the right, counted from bottomLeft; for
                // example, a frame at index 4 means 4 fillable cells.
                this.width = this.getDistanceUntilEdge(this.bottomLeft, this.rightDir);
                if (this.width < 2 || this.width > 21) {
                    this.bottomLeft = null;
                    this.width = 0;
                }
            }

            if (this.bottomLeft != null) {
                this.height = this.calculateHeight();
            }
        }

        /**
         * Walks up to 22 cells along dir while each cell is fillable and has a frame block beneath
         * it. At the first cell that fails, it returns that cell's index if the cell is a frame
         * block, and otherwise 0. Going through all 22 cells also gives 0.
         */
        private int getDistanceUntilEdge(BlockPos pos, Direction dir) {
            for (int i = 0; i < 22; ++i) {
                BlockPos p = pos.m_5484_(dir, i);
                if (!this.isEmpty(this.level.m_8055_(p)) ||
                        !this.level.m_8055_(p.m_7495_()).m_60713_(ModBlocks.AURORIAN_PORTAL_FRAME.get())) {
                    return this.level.m_8055_(p).m_60713_(ModBlocks.AURORIAN_PORTAL_FRAME.get()) ? i : 0;
                }
            }
            return 0;
        }

        private int calculateHeight() {
            this.height = 0;

            // Rows are scanned upward from bottomLeft, at most 21 of them. The scan stops at a
            // cell that is not fillable, or at an edge cell with no frame block beside it on the
            // outside, so height ends as the number of complete rows.
            heightLoop : while (this.height < 21) {
                for (int i = 0; i < this.width; ++i) {
                    BlockPos p = this.bottomLeft.m_5484_(this.rightDir, i).m_6630_(this.height);
                    Block b = this.level.m_8055_(p).m_60734_();
                    if (!this.isEmpty(this.level.m_8055_(p))) {
                        break heightLoop;
                    }
                    if (b == ModBlocks.AURORIAN_PORTAL.get()) {
                        ++this.portalBlockCount;
                    }
                    if ((i == 0 && !this.level.m_8055_(p.m_121945_(this.leftDir)).m_60713_(ModBlocks.AURORIAN_PORTAL_FRAME.get())) ||
                            (i == this.width - 1 && !this.level.m_8055_(p.m_121945_(this.rightDir)).m_60713_(ModBlocks.AURORIAN_PORTAL_FRAME.get()))) {
                        break heightLoop;
                    }
                }
                ++this.height;
            }

            // The row just above the last complete one must be entirely frame blocks; otherwise
            // height is set to 0 and the range check below rejects it.
            for (int j = 0; j < this.width; ++j) {
                if (!this.level.m_8055_(this.bottomLeft.m_5484_(this.rightDir, j).m_6630_(this.height))
                        .m_60713_(ModBlocks.AURORIAN_PORTAL_FRAME.get())) {
                    this.height = 0;
                    break;
                }
            }

            // 3 to 21 rows are required. For example, 2 complete rows clear bottomLeft, width and
            // height.
            if (this.height < 3 || this.height > 21) {
                this.bottomLeft = null;
                this.height = 0;
                this.width = 0;
                return 0;
            }
            return this.height;
        }

        private boolean isEmpty(BlockState state) {
            // Air, Blocks.f_50083_ and portal blocks all count as fillable, so a lit frame still
            // measures as valid for the check in m_6861_.
            return state.m_60795_() || state.m_60713_(Blocks.f_50083_) || state.m_60713_(ModBlocks.AURORIAN_PORTAL.get());
        }

        public boolean isValid() {
            return this.bottomLeft != null && this.width >= 2 && this.width <= 21 && this.height >= 3 && this.height <= 21;
        }

        public void placePortalBlocks() {
            BlockState portalState = ModBlocks.AURORIAN_PORTAL.get().m_49966_().m_61124_(AXIS, this.axis);
            for (int i = 0; i < this.width; ++i) {
                for (int j = 0; j < this.height; ++j) {
                    // Flag 18 leaves out the neighbour-notify bit (1), so cells placed before the
                    // fill is complete do not set off each other's m_6861_ removal check.
                    this.level.m_7731_(this.bottomLeft.m_5484_(this.rightDir, i).m_6630_(j), portalState, 18);
                }
            }
        }
    }
}
