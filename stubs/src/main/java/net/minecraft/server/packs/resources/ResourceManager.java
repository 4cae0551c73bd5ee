// Plain stand-in for Minecraft's ResourceManager: the server's data files, read from added data pack folders, then from data/<namespace>/<path> on the classpath.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.jar.JarEntry;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

/**
 * A plain class here, whereas Minecraft's ResourceManager is an interface implemented by its
 * pack-backed managers.
 */
public class ResourceManager {
    private final List<Path> packs = new ArrayList<>();

    /** Adds a data pack folder (holding data/<namespace>/...); its files take precedence over the classpath, as a world's data packs do over the mods' data. */
    public void addPack(Path root) {
        packs.add(0, root);
    }

    private static ClassLoader loader() {
        return Thread.currentThread().getContextClassLoader();
    }

    /** getResource */
    public Optional<Resource> m_213713_(ResourceLocation id) {
        for (Path pack : packs) {
            Path file = pack.resolve("data").resolve(id.m_135827_()).resolve(id.m_135815_());
            try {
                if (Files.isRegularFile(file)) return Optional.of(new Resource(file.toUri().toURL()));
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
        }
        URL url = loader().getResource("data/" + id.m_135827_() + "/" + id.m_135815_());
        return url == null ? Optional.empty() : Optional.of(new Resource(url));
    }

    /** listResources: every data file under data/<namespace>/<dir>/ on the classpath (not in added packs) whose id passes the filter */
    public Map<ResourceLocation, Resource> m_214159_(String dir, Predicate<ResourceLocation> filter) {
        Map<ResourceLocation, Resource> out = new TreeMap<>();
        try {
            Enumeration<URL> roots = loader().getResources("data");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                // Minecraft's ResourceManager lists from its packs; here only classpath data
                // folders reached by file or jar URLs are read, and any other protocol is skipped.
                if ("file".equals(root.getProtocol())) listDir(Paths.get(root.toURI()), dir, filter, out);
                else if ("jar".equals(root.getProtocol())) listJar((JarURLConnection) root.openConnection(), dir, filter, out);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot list data/*/" + dir, e);
        }
        return out;
    }

    private static void add(String rel, String dir, Predicate<ResourceLocation> filter, Map<ResourceLocation, Resource> out) {
        int slash = rel.indexOf('/');
        if (slash < 0 || !rel.startsWith(dir + "/", slash + 1)) return;
        ResourceLocation id = new ResourceLocation(rel.substring(0, slash), rel.substring(slash + 1));
        URL url = loader().getResource("data/" + rel);
        if (url != null && filter.test(id)) out.putIfAbsent(id, new Resource(url));
    }

    private static void listDir(Path data, String dir, Predicate<ResourceLocation> filter, Map<ResourceLocation, Resource> out) throws IOException {
        try (Stream<Path> files = Files.walk(data)) {
            files.filter(Files::isRegularFile).forEach(f -> add(data.relativize(f).toString().replace('\\', '/'), dir, filter, out));
        }
    }

    private static void listJar(JarURLConnection conn, String dir, Predicate<ResourceLocation> filter, Map<ResourceLocation, Resource> out) throws IOException {
        Enumeration<JarEntry> entries = conn.getJarFile().entries();
        while (entries.hasMoreElements()) {
            String name = entries.nextElement().getName();
            if (name.startsWith("data/") && !name.endsWith("/")) add(name.substring(5), dir, filter, out);
        }
    }
}
