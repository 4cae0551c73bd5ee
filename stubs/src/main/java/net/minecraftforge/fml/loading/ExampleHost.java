// Plain stand-in for Forge's mod loader and a dedicated server: the example host that loads the mod as Forge does and runs it.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class ExampleHost {
    private static ExampleHost loaded;

    public final Dist dist;
    public final Path gameDir;
    public final Map<String, Object> mods = new LinkedHashMap<>();
    public final List<Path> configFiles;

    /** Whether the loaded host runs a client beside its server (in process, as a single-player game does). */
    public static synchronized boolean runsClient() {
        return loaded != null && loaded.dist.isClient();
    }

    /** Loads every mod named by a META-INF/mods.toml on the classpath, once per JVM (registries are global). */
    public static synchronized ExampleHost load(Dist dist, Path gameDir) {
        if (loaded == null) {
            loaded = new ExampleHost(dist, gameDir);
        } else if (loaded.dist != dist) {
            throw new IllegalStateException("Already loaded as " + loaded.dist);
        }
        return loaded;
    }

    private ExampleHost(Dist dist, Path gameDir) {
        this.dist = dist;
        this.gameDir = gameDir;
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        try {
            List<Class<?>> subscribers = new ArrayList<>();
            for (URL toml : Collections.list(loader().getResources("META-INF/mods.toml"))) {
                List<String> ids = modIds(toml);
                List<Class<?>> classes = scan(toml);
                for (Class<?> c : classes) {
                    Mod mod = c.getAnnotation(Mod.class);
                    if (mod != null && ids.contains(mod.value())) {
                        ModLoadingContext.get().setActiveNamespace(mod.value());
                        mods.put(mod.value(), c.getDeclaredConstructor().newInstance());
                    }
                }
                for (Class<?> c : classes) {
                    Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                    if (sub != null && (sub.modid().isEmpty() || ids.contains(sub.modid())) && Arrays.asList(sub.value()).contains(dist)) {
                        sub.bus().bus().get().register(c);
                        subscribers.add(c);
                    }
                }
            }
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("Cannot load the mods", e);
        }
        // Blocks, then items, then the other registries by name.
        List<ForgeRegistry<?>> registries = new ArrayList<>(ForgeRegistry.all());
        registries.sort(Comparator.comparing((ForgeRegistry<?> r) -> r != ForgeRegistries.BLOCKS).thenComparing(r -> r != ForgeRegistries.ITEMS)
                .thenComparing(r -> r.getRegistryKey().m_135782_().toString()));
        registries.forEach(r -> modBus.post(new RegisterEvent(r.getRegistryKey())));
        // Only COMMON configs load here; Forge also loads CLIENT configs on the client and SERVER
        // configs from each world's serverconfig folder.
        configFiles = ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, gameDir.resolve("config"));
        modBus.post(new EntityAttributeCreationEvent());
        setup(modBus, new FMLCommonSetupEvent());
        if (dist.isClient()) {
            modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
            modBus.post(new RegisterParticleProvidersEvent(Minecraft.m_91087_().particleEngine));
            setup(modBus, new FMLClientSetupEvent());
        }
    }

    private static void setup(IEventBus bus, ParallelDispatchEvent event) {
        // Forge runs each mod's listeners for this event in parallel on worker threads; here they
        // run one after another on the calling thread, and the enqueued work runs after them.
        bus.post(event);
        event.runEnqueuedWork();
    }

    private static ClassLoader loader() {
        return Thread.currentThread().getContextClassLoader();
    }

    private static List<String> modIds(URL toml) throws IOException {
        try (InputStream in = toml.openStream()) {
            Config config = new TomlParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
            List<Config> mods = config.get("mods");
            return mods.stream().map(m -> (String) m.get("modId")).toList();
        }
    }

    /** The classes beside a mods.toml, as Forge scans a mod file; the stand-in's own packages are not the mod's. */
    private static List<Class<?>> scan(URL toml) throws IOException, ClassNotFoundException {
        List<String> names = new ArrayList<>();
        if (toml.getProtocol().equals("jar")) {
            try (var jar = ((JarURLConnection) toml.openConnection()).getJarFile()) {
                jar.stream().map(e -> e.getName()).filter(n -> n.endsWith(".class")).forEach(names::add);
            }
        } else {
            Path root;
            try {
                root = Paths.get(toml.toURI()).getParent().getParent();
            } catch (java.net.URISyntaxException e) {
                throw new IOException(e);
            }
            try (Stream<Path> files = Files.walk(root)) {
                files.map(p -> root.relativize(p).toString().replace('\\', '/')).filter(n -> n.endsWith(".class")).forEach(names::add);
            }
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String n : names) {
            if (n.startsWith("net/minecraft/") || n.startsWith("net/minecraftforge/") || n.startsWith("com/mojang/") || n.contains("module-info")) {
                continue;
            }
            // Forge reads annotations from the class bytes without loading classes; this loads
            // every class of the mod, though without initializing it.
            classes.add(Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false, loader()));
        }
        return classes;
    }

    /**
     * A server with a flat overworld and each dimension in data/[ns]/dimension/[name].json, their spawn chunks loaded; each
     * folder in [game dir]/datapacks is added as a data pack, as a world's datapacks folder is.
     */
    public MinecraftServer startServer() {
        MinecraftServer server = new MinecraftServer();
        if (Files.isDirectory(gameDir.resolve("datapacks"))) {
            try (Stream<Path> packs = Files.list(gameDir.resolve("datapacks"))) {
                // Only folders are added as packs; the game also accepts zip files in a world's
                // datapacks folder.
                for (Path pack : packs.filter(Files::isDirectory).sorted().toList()) {
                    server.m_177941_().addPack(pack);
                    server.getRecipeManager().addPack(pack);
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot list the data packs", e);
            }
        }
        List<BlockState> plains = new ArrayList<>(Collections.nCopies(124, Blocks.f_50069_.m_49966_()));
        plains.addAll(List.of(Blocks.f_50493_.m_49966_(), Blocks.f_50493_.m_49966_(), Blocks.f_50440_.m_49966_()));
        loadSpawn(server.createLevel(Level.f_46428_, -64, 384, true, null, plains));
        for (Map.Entry<ResourceLocation, JsonObject> dim : dataFiles("dimension").entrySet()) {
            JsonObject type = dataFiles("dimension_type").get(new ResourceLocation(dim.getValue().get("type").getAsString()));
            List<BlockState> layers = new ArrayList<>();
            JsonObject generator = dim.getValue().getAsJsonObject("generator");
            // Only flat generators are read; any other generator type gives an empty layer list,
            // where the game would run that generator.
            if (generator.get("type").getAsString().equals("minecraft:flat")) {
                for (JsonElement layer : generator.getAsJsonObject("settings").getAsJsonArray("layers")) {
                    BlockState state = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(layer.getAsJsonObject().get("block").getAsString())).m_49966_();
                    layers.addAll(Collections.nCopies(layer.getAsJsonObject().get("height").getAsInt(), state));
                }
            }
            ResourceKey<Level> key = ResourceKey.m_135785_(Registries.f_256858_, dim.getKey());
            loadSpawn(server.createLevel(key, type.get("min_y").getAsInt(), type.get("height").getAsInt(),
                    type.get("has_skylight").getAsBoolean(), type.has("fixed_time") ? type.get("fixed_time").getAsLong() : null, layers));
        }
        return server;
    }

    private static void loadSpawn(ServerLevel level) {
        // Loads only the 3 by 3 chunks around chunk 0,0, where the game keeps a wider area around
        // the world spawn point loaded.
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                level.m_6325_(x, z);
            }
        }
    }

    /** Every data/[ns]/[folder]/[name].json on the classpath, by namespace:name. */
    private static Map<ResourceLocation, JsonObject> dataFiles(String folder) {
        Map<ResourceLocation, JsonObject> files = new LinkedHashMap<>();
        try {
            // Dimension files come only from folders beside a mods.toml; the game also reads them
            // from its own data and from enabled data packs, including the world's datapacks
            // folder.
            for (URL toml : Collections.list(loader().getResources("META-INF/mods.toml"))) {
                Path data = Paths.get(toml.toURI()).getParent().getParent().resolve("data");
                if (!Files.isDirectory(data)) {
                    continue;
                }
                try (Stream<Path> namespaces = Files.list(data)) {
                    for (Path ns : namespaces.toList()) {
                        Path dir = ns.resolve(folder);
                        if (!Files.isDirectory(dir)) {
                            continue;
                        }
                        try (Stream<Path> jsons = Files.list(dir)) {
                            for (Path json : jsons.filter(p -> p.toString().endsWith(".json")).sorted().toList()) {
                                String name = json.getFileName().toString().replace(".json", "");
                                files.put(new ResourceLocation(ns.getFileName().toString(), name), JsonParser.parseString(Files.readString(json)).getAsJsonObject());
                            }
                        }
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Cannot read data/*/" + folder, e);
        }
        return files;
    }

    /** Loads the mod, starts a server, ticks it and prints what loaded. Arguments: [ticks] [--client]. */
    public static void main(String[] args) {
        int ticks = args.length > 0 && !args[0].startsWith("--") ? Integer.parseInt(args[0]) : 100;
        ExampleHost host = load(Arrays.asList(args).contains("--client") ? Dist.CLIENT : Dist.DEDICATED_SERVER, Paths.get("run"));
        System.out.println("Loaded mods: " + host.mods.keySet() + " as " + host.dist);
        for (String modid : host.mods.keySet()) {
            for (ForgeRegistry<?> registry : ForgeRegistry.all().stream().sorted(Comparator.comparing(r -> r.getRegistryKey().m_135782_().toString())).toList()) {
                long count = registry.getKeys().stream().filter(k -> k.m_135827_().equals(modid)).count();
                if (count > 0) {
                    System.out.println("  " + registry.getRegistryKey().m_135782_() + ": " + count + " of " + modid);
                }
            }
        }
        host.configFiles.forEach(f -> System.out.println("Config: " + f.toAbsolutePath()));
        NetworkRegistry.channels().forEach(c -> System.out.println("Network channel: " + c));
        MinecraftServer server = host.startServer();
        for (int i = 0; i < ticks; i++) {
            // Ticks run back to back with no wait between them, unlike a running server, which
            // paces its ticks at 20 per second.
            server.tick(() -> true);
        }
        for (ServerLevel level : server.m_129785_()) {
            System.out.println("Level " + level.m_46472_().m_135782_() + ": ticked to game time " + level.m_46467_());
        }
        server.stopServer();
    }
}
