package com.torvovan.theaurorian;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.ExampleHost;

/** The mod as the example host loads it (once per test JVM), with a fresh game directory. */
public final class TestHost {
    public static final Path GAME_DIR = Path.of("target", "test-run");

    private TestHost() {
    }

    private static ExampleHost host;

    public static synchronized ExampleHost get() {
        if (host == null && Files.exists(GAME_DIR)) {
            try (Stream<Path> files = Files.walk(GAME_DIR)) {
                files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        host = ExampleHost.load(Dist.CLIENT, GAME_DIR);
        return host;
    }
}
