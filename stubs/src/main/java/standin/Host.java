// Stand-in for FML's loader and the game's host part: finds and constructs @Mod classes, registers their subscribers, posts the
// mod-bus events in Forge's order, runs the server's resource reload, joins the player, spawns entities and runs data generation.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.google.gson.JsonParser;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.model.ModelBakery;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.client.resources.model.SimpleBakedModel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.RegisterEvent;

public class Host {
    public static final Map<String, IEventBus> MOD_BUSES = new LinkedHashMap<>();
    public static final List<ModConfig> CONFIGS = new ArrayList<>();
    public static final Map<ResourceLocation, Set<String>> ITEM_TAGS = new HashMap<>();
    public static ServerLevel serverLevel;
    public static ServerPlayer serverPlayer;
    private static String currentModId;
    private static List<PreparableReloadListener> reloadListeners = List.of();

    public static String currentModId() {
        return currentModId;
    }

    /** The game folder: the system property standin.gameDir, else the working directory. */
    public static Path gameDir() {
        return Path.of(System.getProperty("standin.gameDir", ".")).toAbsolutePath();
    }

    /** Loads every @Mod found on the class path once, as FML does. */
    public static synchronized void loadMods() {
        if (!MOD_BUSES.isEmpty()) return;
        try {
            Class.forName("net.minecraft.world.item.Items");
            Class.forName(CreativeModeTabs.class.getName());
            List<AnnotationNode[]> subscribers = new ArrayList<>();
            List<String> subscriberClasses = new ArrayList<>();
            // Mods are found only as class path entries holding META-INF/mods.toml, while Forge
            // also scans the game's mods folder for jars.
            for (URL modsToml : Collections.list(ClassLoader.getSystemClassLoader().getResources("META-INF/mods.toml"))) {
                String modId = null;
                String modClass = null;
                for (Map.Entry<String, byte[]> file : files(modsToml, "META-INF/mods.toml", "").entrySet()) {
                    if (!file.getKey().endsWith(".class")) continue;
                    ClassNode node = new ClassNode();
                    new ClassReader(file.getValue()).accept(node, ClassReader.SKIP_CODE);
                    for (AnnotationNode annotation : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
                        if (annotation.desc.equals("Lnet/minecraftforge/fml/common/Mod;")) {
                            modId = (String) annotation.values.get(1);
                            modClass = Type.getObjectType(node.name).getClassName();
                        } else if (annotation.desc.equals("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;")) {
                            subscribers.add(new AnnotationNode[] { annotation });
                            subscriberClasses.add(Type.getObjectType(node.name).getClassName());
                        }
                    }
                }
                if (modClass == null) continue;
                currentModId = modId;
                MOD_BUSES.put(modId, new EventBus());
                Class.forName(modClass).getDeclaredConstructor().newInstance();
                for (int i = 0; i < subscribers.size(); i++) {
                    Map<String, Object> values = new HashMap<>();
                    List<Object> raw = subscribers.get(i)[0].values == null ? List.of() : subscribers.get(i)[0].values;
                    for (int v = 0; v < raw.size(); v += 2) values.put((String) raw.get(v), raw.get(v + 1));
                    Object dists = values.get("value");
                    if (dists != null && ((List<?>) dists).stream().noneMatch(d -> ((String[]) d)[1].equals("CLIENT"))) continue;
                    boolean modBus = values.get("bus") != null && ((String[]) values.get("bus"))[1].equals("MOD");
                    (modBus ? MOD_BUSES.get(modId) : MinecraftForge.EVENT_BUS).register(Class.forName(subscriberClasses.get(i)));
                }
                subscribers.clear();
                subscriberClasses.clear();
            }
            // All configs, SERVER ones included, load here during mod loading, while Forge loads
            // SERVER configs only when a world's server starts.
            reloadConfigs();
            // RegisterEvent fires only for these two registries, one after the other, while Forge
            // fires it for every registry it knows.
            postModBus(new RegisterEvent(BuiltInRegistries.f_257033_));
            postModBus(new RegisterEvent(BuiltInRegistries.f_279662_));
            postModBus(new RegisterCapabilitiesEvent());
            // Posted to each mod bus in turn on this thread, while Forge dispatches this setup
            // event to mods in parallel.
            postModBus(new FMLCommonSetupEvent());
            postModBus(new RegisterKeyMappingsEvent());
            Minecraft minecraft = Minecraft.m_91087_();
            postModBus(new EntityRenderersEvent.AddLayers(minecraft.m_91290_().playerRenderers, minecraft.m_91290_().context));
            bakeModels();
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
    }

    private static void postModBus(Event event) {
        MOD_BUSES.values().forEach(bus -> bus.post(event));
    }

    /** Reads every registered config from config/ under the game folder, writing defaults for what is missing. */
    public static void reloadConfigs() throws IOException {
        for (ModConfig config : CONFIGS) config.load(gameDir().resolve("config"));
    }

    /** Bakes as the game keys models: each item's under <item id>#inventory, each additional model under its plain location. */
    private static void bakeModels() {
        Map<ResourceLocation, net.minecraft.client.resources.model.BakedModel> models = Minecraft.m_91087_().m_91304_().models();
        Set<ResourceLocation> files = resources("assets", "models").keySet();
        Set<ResourceLocation> additional = new HashSet<>();
        postModBus(new ModelEvent.RegisterAdditional(additional));
        BuiltInRegistries.f_257033_.getEntries().forEach(entry -> {
            ResourceLocation item = entry.getKey().location();
            // The game's own item models are in its jar, which the stand-in does not carry.
            if (!item.m_135827_().equals("minecraft") && !files.contains(new ResourceLocation(item.m_135827_(), "item/" + item.m_135815_()))) return;
            ModelResourceLocation location = new ModelResourceLocation(item, "inventory");
            // The baked model is a SimpleBakedModel built from its location alone, while the game
            // bakes the geometry that the model json describes.
            models.put(location, new SimpleBakedModel(location));
        });
        additional.stream().filter(files::contains).forEach(location -> models.put(location, new SimpleBakedModel(location)));
        postModBus(new ModelEvent.ModifyBakingResult(models, new ModelBakery()));
    }

    /** Starts the server side: a fresh server level and client level, the reload listeners and a resource reload. */
    public static void startServer() {
        serverLevel = new ServerLevel();
        Minecraft.m_91087_().f_91073_ = new ClientLevel();
        AddReloadListenerEvent event = new AddReloadListenerEvent();
        MinecraftForge.EVENT_BUS.post(event);
        reloadListeners = event.getListeners();
        reloadResources();
    }

    /** Reloads the item tags and runs every reload listener over data/ of the class path and of the game folder's datapacks. */
    public static void reloadResources() {
        ITEM_TAGS.clear();
        resources("data", "tags/items").forEach((location, text) -> {
            Set<String> values = ITEM_TAGS.computeIfAbsent(location, key -> new HashSet<>());
            // Entries are kept as written: "replace" is ignored and #tag entries stay unresolved,
            // while the game honours replace and expands nested tags.
            JsonParser.parseString(text).getAsJsonObject().getAsJsonArray("values").forEach(value -> values.add(value.getAsString()));
        });
        // Listeners run one by one on this thread, while the game's reload prepares on background
        // executors and applies after a barrier.
        reloadListeners.forEach(PreparableReloadListener::reload);
    }

    /** Joins a player: its server copy in the server level and its client copy as the local player, then logs it in. */
    public static ServerPlayer joinPlayer(String name) {
        serverPlayer = new ServerPlayer(serverLevel, name);
        LocalPlayer local = new LocalPlayer(Minecraft.m_91087_().f_91073_, name);
        local.m_20234_(serverPlayer.m_19879_());
        serverLevel.addFreshEntity(serverPlayer);
        Minecraft.m_91087_().f_91073_.addFreshEntity(local);
        Minecraft.m_91087_().f_91074_ = local;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(serverPlayer));
        return serverPlayer;
    }

    /** Spawns an entity on the server with its client copy under the same id. */
    public static <T extends Entity> T spawn(Function<Level, T> factory) {
        T entity = factory.apply(serverLevel);
        T copy = factory.apply(Minecraft.m_91087_().f_91073_);
        copy.m_20234_(entity.m_19879_());
        serverLevel.addFreshEntity(entity);
        Minecraft.m_91087_().f_91073_.addFreshEntity(copy);
        return entity;
    }

    /** The client copy of a server entity. */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> T clientCopy(T entity) {
        return (T) Minecraft.m_91087_().f_91073_.m_6815_(entity.m_19879_());
    }

    /** The data run: loads the mods and writes what their data providers generate into the folder given. */
    public static void main(String[] args) throws IOException {
        loadMods();
        runData(Path.of(args[0]));
    }

    /** A data run: posts GatherDataEvent and runs the providers into the output folder. */
    public static void runData(Path output) throws IOException {
        DataGenerator generator = new DataGenerator(output);
        postModBus(new GatherDataEvent(generator));
        generator.run();
    }

    /** Every root/<namespace>/folder/**.json on the class path (and, for data, in the game folder's datapacks), by namespace:path. */
    public static Map<ResourceLocation, String> resources(String root, String folder) {
        Map<ResourceLocation, String> found = new LinkedHashMap<>();
        try {
            List<Map<String, byte[]>> sources = new ArrayList<>();
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources(root))) sources.add(files(url, root, root + "/"));
            Path datapacks = gameDir().resolve("datapacks");
            if (root.equals("data") && Files.isDirectory(datapacks))
                try (Stream<Path> packs = Files.list(datapacks)) {
                    // Only folders under datapacks are read, in name order and after the class
                    // path, while the game also reads zipped packs and orders them by its enabled
                    // pack list.
                    for (Path pack : packs.sorted().toList()) sources.add(directory(pack, root + "/"));
                }
            for (Map<String, byte[]> files : sources)
                files.forEach((path, bytes) -> {
                    String[] parts = path.split("/", 3);
                    if (parts.length == 3 && parts[2].startsWith(folder + "/") && parts[2].endsWith(".json")) {
                        String name = parts[2].substring(folder.length() + 1, parts[2].length() - 5);
                        // A file with the same namespace and path in a later source replaces the
                        // earlier text, so same-named tag files are not merged as the game merges
                        // them across packs.
                        found.put(new ResourceLocation(parts[1], name), new String(bytes, StandardCharsets.UTF_8));
                    }
                });
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return found;
    }

    /** The files of the class path root that holds marker, whose paths start with prefix. */
    private static Map<String, byte[]> files(URL marker, String markerPath, String prefix) throws IOException {
        if (marker.getProtocol().equals("jar")) {
            Map<String, byte[]> files = new LinkedHashMap<>();
            try (JarFile jar = new JarFile(((JarURLConnection) marker.openConnection()).getJarFileURL().getPath())) {
                for (var entry : Collections.list(jar.entries()))
                    if (!entry.isDirectory() && entry.getName().startsWith(prefix))
                        try (InputStream in = jar.getInputStream(entry)) {
                            files.put(entry.getName(), in.readAllBytes());
                        }
            }
            return files;
        }
        try {
            Path root = Path.of(marker.toURI());
            for (int i = markerPath.split("/").length; i > 0; i--) root = root.getParent();
            return directory(root, prefix);
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
    }

    private static Map<String, byte[]> directory(Path root, String prefix) throws IOException {
        Map<String, byte[]> files = new LinkedHashMap<>();
        Path start = root.resolve(prefix);
        if (!Files.exists(start)) return files;
        try (Stream<Path> walk = Files.walk(start)) {
            for (Path path : walk.filter(Files::isRegularFile).sorted().toList())
                files.put(root.relativize(path).toString().replace('\\', '/'), Files.readAllBytes(path));
        }
        return files;
    }
}
