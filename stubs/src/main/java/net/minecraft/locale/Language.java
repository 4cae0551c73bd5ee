// Plain stand-in for Minecraft's Language: the en_us translations from assets/*/lang/en_us.json on the classpath.
package net.minecraft.locale;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class Language {
    private static Language instance;
    private final Map<String, String> entries = new HashMap<>();

    public static synchronized Language getInstance() {
        // Fixed to en_us and loaded once, never reloaded, with a later file's key replacing an
        // earlier one, whereas Minecraft swaps the instance when the language or resource packs
        // change.
        if (instance == null) {
            instance = new Language();
            instance.load();
        }
        return instance;
    }

    public boolean has(String key) { return entries.containsKey(key); }

    public String getOrDefault(String key) { return entries.getOrDefault(key, key); }

    private void load() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try {
            for (URL root : Collections.list(loader.getResources("assets"))) {
                if ("file".equals(root.getProtocol())) {
                    try (Stream<Path> files = Files.walk(Paths.get(root.toURI()), 3)) {
                        for (Path f : (Iterable<Path>) files::iterator) if (f.endsWith(Paths.get("lang", "en_us.json"))) read(f.toUri().toURL());
                    }
                } else if ("jar".equals(root.getProtocol())) {
                    for (JarEntry e : Collections.list(((JarURLConnection) root.openConnection()).getJarFile().entries())) {
                        if (e.getName().matches("assets/[^/]+/lang/en_us\\.json")) read(loader.getResource(e.getName()));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the language files", e);
        }
    }

    private void read(URL url) throws Exception {
        try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(r).getAsJsonObject().entrySet()) entries.put(e.getKey(), e.getValue().getAsString());
        }
    }
}
