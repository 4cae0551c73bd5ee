package com.torvovan.theaurorian;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.ExampleHost;

/** The mod as the example host loads it (once per test JVM), with a fresh game directory. */
public final class TestHost {
    /**
     * Relative to the working directory, so every test class in the run shares this one folder.
     */
    public static final Path GAME_DIR = Path.of("test-run");

    private TestHost() {
    }

    private static ExampleHost host;

    /**
     * Synchronized so test classes started in parallel cannot both see no host and wipe the folder
     * while the other loads.
     */
    public static synchronized ExampleHost get() {
        if (host == null) {
            // The folder is wiped only before the first load in this JVM, so later calls keep the
            // config files that load wrote.
            delete(GAME_DIR);
        }
        host = ExampleHost.load(Dist.CLIENT, GAME_DIR);
        return host;
    }

    /** Deletes the folder and all it holds, if it exists. */
    public static void delete(Path dir) {
        if (!Files.exists(dir)) {
            return;
        }
        try (Stream<Path> files = Files.walk(dir)) {
            // Reverse order puts every path after its children, so files and subfolders go before
            // the folder that holds them. A delete that fails is ignored.
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A new server (flat overworld, the mod's dimensions) for the loaded mod. */
    public static MinecraftServer server() {
        return get().startServer();
    }

    /** A survival player joined to the server, standing at x, y, z of that level. */
    public static ServerPlayer player(ServerLevel level, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(level.m_7654_(), level, "Tester");
        player.m_7678_(x, y, z, 0.0F, 0.0F);
        level.m_7654_().m_6846_().placeNewPlayer(player);
        return player;
    }

    /** Runs that many server ticks. */
    public static void tick(MinecraftServer server, int ticks) {
        for (int i = 0; i < ticks; i++) {
            // The supplier reports time left on every call, so no tick's work is cut short for
            // lack of time.
            server.tick(() -> true);
        }
    }
}
