package com.torvovan.theaurorian.entity.boss;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.torvovan.theaurorian.TestHost;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig.Type;

/** Shared steps of the boss tests: config edits, spawn eggs, ticking until something holds. */
final class BossKit {
    private BossKit() {
    }

    /** Runs body with the given "Key", "value" pairs written into the common TOML, then restores it. */
    static void withConfig(ThrowingRunnable body, String... pairs) throws Exception {
        Path dir = TestHost.get().gameDir.resolve("config");
        Path file = dir.resolve("theaurorian-common.toml");
        String written = Files.readString(file);
        String changed = written;
        for (int i = 0; i < pairs.length; i += 2) {
            // Multiline mode anchors each line, so only the "Key = " assignment line is rewritten;
            // its indentation and prefix are kept through $1.
            changed = changed.replaceAll("(?m)^(\\s*" + pairs[i] + " = ).*$", "$1" + pairs[i + 1]);
        }
        // The original text is written back and reloaded even when the body throws, so one failing
        // test cannot leave the edited config for the next.
        try {
            Files.writeString(file, changed);
            ConfigTracker.INSTANCE.loadConfigs(Type.COMMON, dir);
            body.run();
        } finally {
            Files.writeString(file, written);
            ConfigTracker.INSTANCE.loadConfigs(Type.COMMON, dir);
        }
    }

    /** The player uses the egg on the top of the ground block; returns the newest entity of that class. */
    static <T extends Entity> T egg(ServerPlayer player, Item egg, BlockPos ground, Class<T> type) {
        // The egg replaces whatever was held in the main hand.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(egg));
        player.m_21120_(InteractionHand.MAIN_HAND).m_41661_(new UseOnContext(player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(ground), Direction.UP, ground, false)));
        // Searches 64 blocks around the player and returns null when nothing of that class was
        // found.
        List<T> all = player.m_284548_().m_45976_(type, player.m_20191_().m_82400_(64));
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /** Ticks the server until the condition holds (true) or max ticks ran out (false). */
    static boolean until(MinecraftServer server, int max, BooleanSupplier condition) {
        // The condition is checked before each tick, so one already true costs no ticks. At most
        // max ticks run, and the condition gets one last check after the final tick.
        for (int i = 0; i < max; i++) {
            if (condition.getAsBoolean()) return true;
            TestHost.tick(server, 1);
        }
        return condition.getAsBoolean();
    }

    /** A private field of the boss under test (a boss bar, cooldown table...), read or set. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, Class<?> declaring, String name) throws Exception {
        Field f = declaring.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    static void set(Object owner, Class<?> declaring, String name, Object value) throws Exception {
        Field f = declaring.getDeclaredField(name);
        f.setAccessible(true);
        f.set(owner, value);
    }

    interface ThrowingRunnable {
        void run() throws Exception;
    }
}
