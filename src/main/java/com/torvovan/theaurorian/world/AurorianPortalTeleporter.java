package com.torvovan.theaurorian.world;

import com.torvovan.theaurorian.block.AurorianPortalBlock;
import com.torvovan.theaurorian.registry.ModBlocks;

import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.portal.PortalInfo;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.ITeleporter;

/**
 * Takes an entity through an aurorian portal. It arrives at the foot of the aurorian portal
 * nearest to its own position in the destination; when there is none, a frame with a 2x3 opening
 * is built on the ground there, lit along the axis of the portal it came through.
 */
public class AurorianPortalTeleporter implements ITeleporter {
    /** Blocks searched on each horizontal side of the entity's column, over the full height. */
    private static final int SEARCH_RADIUS = 16;
    private final ServerLevel level;
    /**
     * Axis of the portal the entity left; a portal built here lies along it.
     */
    private final Direction.Axis axis;

    public AurorianPortalTeleporter(ServerLevel level, Direction.Axis axis) {
        this.level = level;
        this.axis = axis;
    }

    @Override
    public PortalInfo getPortalInfo(Entity entity, ServerLevel destWorld, Function<ServerLevel, PortalInfo> defaultPortalInfo) {
        // The entity's own block position, unscaled, is the target in the destination.
        BlockPos target = entity.m_20183_();
        BlockPos portal = findPortal(target);
        if (portal == null) portal = buildPortal(target);
        // The entity is centred on the foot block and stands on its floor; e.g. foot 10, 64, -3
        // gives 10.5, 64, -2.5.
        return new PortalInfo(new Vec3(portal.m_123341_() + 0.5D, portal.m_123342_(), portal.m_123343_() + 0.5D),
                Vec3.f_82478_, entity.m_146908_(), entity.m_146909_());
    }

    /** The lowest portal block of the nearest portal column, or null. */
    @Nullable
    private BlockPos findPortal(BlockPos target) {
        Block portal = ModBlocks.AURORIAN_PORTAL.get();
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
        BlockPos best = null;
        // Distances are squared, and the strict comparison keeps the first column found on a tie.
        double bestDist = Double.MAX_VALUE;
        // The search covers 33 by 33 columns over the full height, so with no portal nearby every
        // one of their blocks is read.
        for (int dx = -SEARCH_RADIUS; dx <= SEARCH_RADIUS; dx++) {
            for (int dz = -SEARCH_RADIUS; dz <= SEARCH_RADIUS; dz++) {
                // Scanning upwards, the first portal block of a column is its foot.
                for (int y = this.level.m_141937_(); y < this.level.m_151558_(); y++) {
                    p.m_122178_(target.m_123341_() + dx, y, target.m_123343_() + dz);
                    if (!this.level.m_8055_(p).m_60713_(portal)) continue;
                    double dist = p.distSqr(target);
                    if (dist < bestDist) {
                        bestDist = dist;
                        best = p.m_7949_();
                    }
                    // The rest of this column, even a second portal higher up, is never compared.
                    break;
                }
            }
        }
        return best;
    }

    /** Builds a lit portal whose opening starts at ground level on the target column; returns its foot. */
    private BlockPos buildPortal(BlockPos target) {
        Direction along = this.axis == Direction.Axis.X ? Direction.EAST : Direction.SOUTH;
        Direction across = along.m_122427_();
        int ground = this.level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, target.m_123341_(), target.m_123343_());
        // Clamped so the frame rows at y - 1 and y + 3 stay inside the level; e.g. bounds -64 and
        // 320 give y from -63 to 316.
        int y = Mth.m_14045_(ground, this.level.m_141937_() + 1, this.level.m_151558_() - 4);
        BlockPos foot = new BlockPos(target.m_123341_(), y, target.m_123343_());
        BlockState frame = ModBlocks.AURORIAN_PORTAL_FRAME.get().m_49966_();
        BlockState air = Blocks.f_50016_.m_49966_();
        // Frame columns -1 and 2, rows -1 and 3; the opening and the cells on both of its faces are
        // cleared, and the cells the entity steps out onto get a floor if they have none.
        for (int i = -1; i <= 2; i++) {
            for (int j = -1; j <= 3; j++) {
                BlockPos p = foot.m_5484_(along, i).m_6630_(j);
                // The opening is two wide and three high, and the other cells of the 4 by 5 block
                // are frame.
                boolean opening = i >= 0 && i <= 1 && j >= 0 && j <= 2;
                this.level.m_7731_(p, opening ? air : frame, Block.UPDATE_ALL);
                if (!opening) continue;
                for (Direction side : new Direction[]{across, across.m_122424_()}) {
                    this.level.m_7731_(p.m_121945_(side), air, Block.UPDATE_ALL);
                    if (j == 0 && this.level.m_8055_(p.m_121945_(side).m_7495_()).m_60795_()) {
                        this.level.m_7731_(p.m_121945_(side).m_7495_(), frame, Block.UPDATE_ALL);
                    }
                }
            }
        }
        AurorianPortalBlock.PortalSize size = ((AurorianPortalBlock) ModBlocks.AURORIAN_PORTAL.get()).new PortalSize(this.level, foot, this.axis);
        // If the built frame does not validate, the foot is still returned, unlit.
        if (size.isValid()) size.placePortalBlocks();
        return foot;
    }
}
