/*
 * Spawns one boss when a survival-mode player comes near and above the block, then removes the
 * block. The static tick runs on the server and checks the spawned flag and the difficulty. It
 * then asks isPlayerInDomeRange for a trigger, and only when spawnBoss reports the mob was added
 * does it destroy the block and set the flag. spawnBoss picks the entity type from which spawner
 * block owns this entity and from the challenge-mode setting. The flag is saved and loaded under
 * the "Spawned" key.
 */
package com.torvovan.theaurorian.block;

import com.torvovan.theaurorian.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BossSpawnerBlockEntity extends BlockEntity {
    /**
     * Set only once the boss is in the world; a failed spawn leaves it false, so the spawner tries
     * again on later ticks.
     */
    private boolean spawned = false;

    public BossSpawnerBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.BOSS_SPAWNER.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, BossSpawnerBlockEntity be) {
        if (be.spawned || level.isClientSide()) return;

        // Peaceful skips spawning without setting the flag, so the spawner can still fire once
        // difficulty is raised.
        if (level.getDifficulty() == Difficulty.PEACEFUL) return;

        if (isPlayerInDomeRange(level, pos)) {
            // A failed spawn leaves the block and the flag untouched, so the next tick retries.
            if (be.spawnBoss(level, pos)) {
                // Break the block after spawning
                level.destroyBlock(pos, false);
                be.spawned = true;
            }
        }
    }

    /**
     * Counts a player who is not a spectator or in creative, is within 8 blocks of the bottom
     * centre of the block, and stands at or above its bottom face, so the trigger area is an upper
     * half-sphere. Example: a player 6 blocks east and 5 up gives 36 + 25 = 61 < 64 and triggers;
     * 7 east and 4 up gives 65 and does not.
     */
    private static boolean isPlayerInDomeRange(Level level, BlockPos pos) {
        double range = 8.0;
        double cx = pos.getX() + 0.5;
        double cy = pos.getY();
        double cz = pos.getZ() + 0.5;

        for (Player player : level.players()) {
            if (player.isSpectator() || player.isCreative()) continue;
            double distSq = player.distanceToSqr(cx, cy, cz);
            if (range < 0 || distSq < range * range) {
                if (player.getY() >= cy) { // Check if player is above the altar
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true only when a Mob was created, placed and accepted by addFreshEntity; a
     * non-server level or a type that does not create a Mob yields false.
     */
    private boolean spawnBoss(Level level, BlockPos pos) {
        if (level instanceof ServerLevel serverLevel) {
            net.minecraft.world.level.block.Block block = this.getBlockState().getBlock();

            final EntityType<?> entityType;

            // Each spawner block variant maps to its own boss, and the challenge-mode setting
            // picks the alternate type for the moon queen and spider variants; any other block
            // using this entity gets the keeper.
            if (block == com.torvovan.theaurorian.registry.ModBlocks.BOSS_SPAWNER_TRIAL_MOON_QUEEN.get()) {
                entityType = com.torvovan.theaurorian.registry.ModEntities.NEW_MOON_QUEEN.get();
            } else if (block == com.torvovan.theaurorian.registry.ModBlocks.BOSS_SPAWNER_MOON_QUEEN.get()) {
                if (com.torvovan.theaurorian.registry.ModConfig.CHALLENGE_MODE.get()) {
                    entityType = com.torvovan.theaurorian.registry.ModEntities.NPC_MOON_QUEEN.get();
                } else {
                    entityType = com.torvovan.theaurorian.registry.ModEntities.MOON_QUEEN.get();
                }
            } else if (block == com.torvovan.theaurorian.registry.ModBlocks.BOSS_SPAWNER_SPIDER.get()) {
                if (com.torvovan.theaurorian.registry.ModConfig.CHALLENGE_MODE.get()) {
                    entityType = com.torvovan.theaurorian.registry.ModEntities.NEW_SPIDER_MOTHER.get();
                } else {
                    entityType = com.torvovan.theaurorian.registry.ModEntities.SPIDER_MOTHER.get();
                }
            } else {
                // Default or Fallback (Keeper)
                entityType = com.torvovan.theaurorian.registry.ModEntities.KEEPER.get();
            }

            net.minecraft.world.entity.Entity entity = entityType.create(level);
            if (entity instanceof Mob mob) {
                // Centres the mob on the block's x and z at its bottom y, with a random yaw in [0,
                // 360) and level pitch.
                mob.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, level.random.nextFloat() * 360f, 0f);

                // Runs the mob's spawn-time setup with the TRIGGERED spawn type and no extra spawn
                // data or tag, before it enters the world.
                mob.finalizeSpawn(serverLevel, level.getCurrentDifficultyAt(pos),
                        net.minecraft.world.entity.MobSpawnType.TRIGGERED, null, null);
                return level.addFreshEntity(mob);
            }
        }
        return false;
    }

    @Override
    public void load(CompoundTag tag) {
        super.load(tag);
        // A tag without the key reads as false, so a newly placed spawner is armed.
        this.spawned = tag.getBoolean("Spawned");
    }

    @Override
    protected void saveAdditional(CompoundTag tag) {
        super.saveAdditional(tag);
        tag.putBoolean("Spawned", this.spawned);
    }
}
