// Plain stand-in for Minecraft's CropBlock: a crop with an AGE that grows one step on some random ticks.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CropBlock extends Block implements BonemealableBlock {
    public static final IntegerProperty AGE = BlockStateProperties.AGE_7;

    public CropBlock(Properties properties) {
        super(properties);
        m_49959_(m_49966_().m_61124_(AGE, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(AGE);
    }

    /** getBaseSeedId */
    protected ItemLike m_6404_() {
        return getBaseSeedId();
    }

    protected ItemLike getBaseSeedId() {
        // This returns the crop block itself, where the game's crop gives wheat seeds.
        return this;
    }

    /** getMaxAge */
    public int m_7419_() {
        return getMaxAge();
    }

    public int getMaxAge() {
        return 7;
    }

    public int getAge(BlockState state) {
        return state.m_61143_(AGE);
    }

    public boolean isMaxAge(BlockState state) {
        return getAge(state) >= m_7419_();
    }

    public BlockState getStateForAge(int age) {
        return m_49966_().m_61124_(AGE, Math.min(age, m_7419_()));
    }

    @Override
    public boolean isRandomlyTicking(BlockState state) {
        return !isMaxAge(state);
    }

    /** Picking a crop gives its seed. */
    @Override
    public ItemStack getCloneItemStack(BlockGetter level, BlockPos pos, BlockState state) {
        return new ItemStack(m_6404_());
    }

    @Override
    public boolean isValidBonemealTarget(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
        return !isMaxAge(state);
    }

    @Override
    public boolean isBonemealSuccess(Level level, RandomSource random, BlockPos pos, BlockState state) {
        return true;
    }

    /** Bone meal adds 2 to 4 ages, up to the last. */
    @Override
    public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        // nextInt(3) gives 0 to 2, so 2 to 4 ages are added; the game's crop adds 2 to 5.
        level.m_7731_(pos, getStateForAge(getAge(state) + 2 + random.m_188503_(3)), 2);
    }

    /** Grows one age step with a 1 in 26 chance (a lone crop's speed). */
    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // No light or farmland check is made here, unlike the game's crop.
        if (!isMaxAge(state) && random.m_188503_(26) == 0) level.m_7731_(pos, getStateForAge(getAge(state) + 1), 2);
    }
}
