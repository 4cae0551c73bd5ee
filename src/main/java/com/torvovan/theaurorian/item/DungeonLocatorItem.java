package com.torvovan.theaurorian.item;

import com.torvovan.theaurorian.AurorianMod;
import com.torvovan.theaurorian.registry.ModConfig;
import com.torvovan.theaurorian.world.DarkstoneDungeonGen;
import com.torvovan.theaurorian.world.GraveyardGen;
import com.torvovan.theaurorian.world.MoonTempleGen;
import com.torvovan.theaurorian.world.RuinsGen;
import com.torvovan.theaurorian.world.RunestoneDungeonGen;
import com.torvovan.theaurorian.world.UmbraTowerGen;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Tells its user, in the Aurorian dimension, which structure anchor chunk is nearest, how far away
 * its centre is and in which compass direction. Anchors come from the generators' chunk grids, so
 * the answer holds whether the structure is already built or not.
 */
public class DungeonLocatorItem extends Item {
    private static final String KEY = "item.theaurorian.locator.";
    /** Chunks searched on each side; 64 covers the widest grid, the moon temple's 128. */
    private static final int SEARCH_RADIUS = 64;
    /**
     * Clockwise from north in 45-degree steps; the index is the rounded angle divided by 45, so
     * the order must not change.
     */
    private static final String[] DIRECTIONS = {"north", "northeast", "east", "southeast", "south", "southwest", "west", "northwest"};

    private interface ChunkGrid {
        boolean isValidChunk(int chunkX, int chunkZ);
    }

    /**
     * Each structure with its config switch and its generator's grid, as AurorianStructures lists
     * them.
     */
    private record Structure(String name, BooleanSupplier enabled, ChunkGrid grid) {
    }

    /**
     * List order breaks ties inside one chunk: the first listed structure whose grid accepts it
     * wins.
     */
    private static final List<Structure> STRUCTURES = List.of(
            new Structure("runestone_dungeon", () -> ModConfig.GENERATE_RUNESTONE_DUNGEON.get(), RunestoneDungeonGen::isValidChunk),
            new Structure("darkstone_dungeon", () -> ModConfig.GENERATE_DARKSTONE_DUNGEON.get(), DarkstoneDungeonGen::isValidChunk),
            new Structure("moon_temple", () -> ModConfig.GENERATE_MOON_TEMPLE.get(), MoonTempleGen::isValidChunk),
            new Structure("graveyard", () -> ModConfig.GENERATE_GRAVEYARDS.get(), GraveyardGen::isValidChunk),
            new Structure("ruins", () -> ModConfig.GENERATE_RUINS.get(), RuinsGen::isValidChunk),
            new Structure("umbra_tower", () -> ModConfig.GENERATE_UMBRA_TOWER.get(), UmbraTowerGen::isValidChunk));

    public DungeonLocatorItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The client does no search and sends nothing; only the server answers.
        if (level.f_46443_) return InteractionResultHolder.m_19090_(stack);
        // Structures only generate in the Aurorian dimension.
        if (!level.m_46472_().equals(AurorianMod.AURORIAN_DIM)) {
            player.m_5661_(Component.m_237115_(KEY + "wrong_dimension").m_130940_(ChatFormatting.GRAY), true);
            return InteractionResultHolder.m_19100_(stack);
        }
        // Read on every use, so config changes apply at the next click. With all switches off the
        // list is empty and the answer is "none".
        List<Structure> enabled = STRUCTURES.stream().filter(s -> s.enabled().getAsBoolean()).toList();
        BlockPos pos = player.m_20183_();
        // The shift floors negative coordinates: block -1 is in chunk -1, not chunk 0.
        int cx = pos.m_123341_() >> 4;
        int cz = pos.m_123343_() >> 4;

        Structure best = null;
        int bestX = 0;
        int bestZ = 0;
        // The square scan covers 129 x 129 = 16,641 chunks. Its corners reach about 90 chunks
        // away, so the nearest hit is not always inside 64.
        long bestDist = Long.MAX_VALUE;
        for (int dx = -SEARCH_RADIUS; dx <= SEARCH_RADIUS; dx++) {
            for (int dz = -SEARCH_RADIUS; dz <= SEARCH_RADIUS; dz++) {
                long dist = (long) dx * dx + (long) dz * dz;
                // Squared distance is in long, so it cannot overflow. Chunks no closer than the
                // best are skipped before any grid check. On equal distance the earlier scanned
                // chunk keeps the slot.
                if (dist >= bestDist) continue;
                for (Structure s : enabled) {
                    if (s.grid().isValidChunk(cx + dx, cz + dz)) {
                        best = s;
                        bestX = cx + dx;
                        bestZ = cz + dz;
                        bestDist = dist;
                        break;
                    }
                }
            }
        }
        // A short cooldown, so repeated clicks don't rerun the search every tick.
        player.m_36335_().m_41524_(this, 20);
        if (best == null) {
            // The range is reported in blocks: 64 chunks x 16 = 1024.
            player.m_5661_(Component.translatable(KEY + "none", SEARCH_RADIUS * 16).m_130940_(ChatFormatting.GRAY), false);
            return InteractionResultHolder.m_19090_(stack);
        }

        // Measured to the centre block of the anchor chunk.
        double x = bestX * 16 + 8 - player.m_20185_();
        double z = bestZ * 16 + 8 - player.m_20189_();
        // 0 degrees is north (-Z) and 90 is east (+X), split into eight 45-degree sectors.
        double angle = Math.toDegrees(Mth.m_14136_(x, -z));
        // Example: x = 10, z = -10 gives 45 degrees, index 1, northeast. floorMod folds negative
        // angles: -90 gives -2, which becomes 6, west. 337.5 rounds to 8, which becomes 0, north.
        String direction = DIRECTIONS[Math.floorMod(Math.round(angle / 45.0), 8)];
        // The distance is horizontal only, in blocks, rounded to the nearest whole number.
        player.m_5661_(Component.translatable(KEY + "found",
                Component.m_237115_("structure.theaurorian." + best.name()),
                (int) Math.round(Math.sqrt(x * x + z * z)),
                Component.m_237115_(KEY + direction)).m_130940_(ChatFormatting.AQUA), false);
        return InteractionResultHolder.m_19090_(stack);
    }
}
