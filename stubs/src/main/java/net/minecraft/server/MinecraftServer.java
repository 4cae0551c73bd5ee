// Plain stand-in for Minecraft's MinecraftServer: the levels by dimension key, players, rules, data and the tick loop.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.Difficulty;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final GameRules gameRules = new GameRules();
    private final ResourceManager resourceManager = new ResourceManager();
    private final StructureTemplateManager structureManager = new StructureTemplateManager(resourceManager);
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final RecipeManager recipeManager = new RecipeManager();
    private Difficulty difficulty = Difficulty.NORMAL;

    /** Makes an empty overworld (more levels come through createLevel), loads its spawn chunks and becomes the current server. */
    public MinecraftServer() {
        createLevel(Level.f_46428_, -64, 384, true, null, List.of());
        ServerLifecycleHooks.handleServerAboutToStart(this);
        for (int x = -1; x <= 1; x++)
            for (int z = -1; z <= 1; z++) overworld().m_6325_(x, z);
    }

    /** Adds (or replaces) the level of that key: build range, sky light, fixed day time (null: none) and flat layers from minY up. */
    public ServerLevel createLevel(ResourceKey<Level> key, int minY, int height, boolean skyLight, Long fixedTime, List<BlockState> layers) {
        ServerLevel level = new ServerLevel(this, key, minY, height, skyLight, fixedTime, layers);
        levels.put(key, level);
        return level;
    }

    /** getLevel */
    public ServerLevel m_129880_(ResourceKey<Level> key) {
        return levels.get(key);
    }

    /** getAllLevels */
    public Iterable<ServerLevel> m_129785_() {
        return levels.values();
    }

    public ServerLevel overworld() {
        return levels.get(Level.f_46428_);
    }

    /** getPlayerList */
    public PlayerList m_6846_() {
        return playerList;
    }

    /** getResourceManager */
    public ResourceManager m_177941_() {
        return resourceManager;
    }

    public StructureTemplateManager getStructureManager() {
        return structureManager;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }

    public GameRules getGameRules() {
        return gameRules;
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    /** One server tick: the start event, every level, the end event. */
    public void tick(BooleanSupplier hasTime) {
        // Only events and level ticks; Minecraft's tick also runs the player list, autosave and
        // timing.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, hasTime, this));
        for (ServerLevel level : new ArrayList<>(levels.values())) level.tick(hasTime);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, hasTime, this));
    }

    /** Stops the server: no longer current, stopped event posted. */
    public void stopServer() {
        // Saves nothing and disconnects no one, unlike Minecraft's stopServer.
        ServerLifecycleHooks.handleServerStopped(this);
    }
}
