/*
 * Unlike the real loader and game, each mod's enchantments are read from a data folder beside its
 * fabric.mod.json while the mod loads, rather than from data packs when a server starts.
 */
package net.fabricmc.standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Stream;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

/**
 * Stand-in of the Fabric loader and of Minecraft with one player: loads the mods on the classpath
 * from their fabric.mod.json, makes a flat overworld and nether, and runs console lines. main
 * feeds it standard input; tests call run in-process. One game per class loader: Fabric's events
 * and the mod's state are static, as in the real game.
 */
public final class FabricGame {
    private static final String HELP = "[game] Lines: /<command>, walk <x> <z>, tick [n], wear <name>|enchanted,"
            + " drop <item>, gamemode survival|creative, block <x> <y> <z>, dimension overworld|nether, status, quit";

    static {
        // Set before any logger exists, so log lines go to standard output in order with the rest,
        // at info level even under "mvn -q", whose own logging lowers the JVM-wide default.
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
        System.setProperty("org.slf4j.simpleLogger.showThreadName", "false");
    }

    private final PrintStream out;
    private final Registry<Enchantment> enchantments = new Registry<>();
    private final MinecraftServer server;
    private final ServerPlayer player;

    public FabricGame(PrintStream out) throws Exception {
        this.out = out;
        // Registries are full before mod code runs, as mods build lists from them while loading.
        for (Class<?> content : List.of(Blocks.class, Items.class, MobEffects.class)) {
            Class.forName(content.getName());
        }
        for (URL modJson : Collections.list(FabricGame.class.getClassLoader().getResources("fabric.mod.json"))) {
            loadMod(Path.of(modJson.toURI()));
        }
        server = new MinecraftServer();
        server.addLevel(new ServerLevel(server, Level.OVERWORLD, -4, 8, flat(-4, Blocks.STONE, Blocks.DIRT, Blocks.GRASS_BLOCK,
                Blocks.WATER, Blocks.CHEST, Blocks.POPPY, Blocks.DANDELION, Blocks.SHORT_GRASS, Blocks.OAK_SAPLING)));
        // The nether's fire row stands on its highest build layer.
        server.addLevel(new ServerLevel(server, Level.NETHER, 0, 6, flat(0, Blocks.NETHERRACK, Blocks.NETHERRACK,
                Blocks.NETHERRACK, Blocks.LAVA, Blocks.FIRE)));
        player = new ServerPlayer(out);
        moveTo(Level.OVERWORLD, 0, 0);
        out.println(HELP);
    }

    public static void main(String[] args) throws Exception {
        FabricGame game = new FabricGame(System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Typed lines are on the screen already; piped ones are echoed so the output reads as a session.
        boolean echo = System.console() == null;
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (echo) {
                System.out.println("> " + line);
            }
            if (!game.run(line)) {
                return;
            }
        }
    }

    /** Runs one console line; false when it asks to quit. */
    public boolean run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "quit" -> {
                    return false;
                }
                case "walk" -> moveTo(player.level().dimension(), Integer.parseInt(words[1]), Integer.parseInt(words[2]));
                case "dimension" -> moveTo(words[1].equals("nether") ? Level.NETHER : Level.OVERWORLD,
                        (int) Math.floor(player.getX()), (int) Math.floor(player.getZ()));
                case "tick" -> {
                    for (int n = words.length > 1 ? Integer.parseInt(words[1]) : 1; n > 0; n--) {
                        server.tickServer();
                    }
                    out.println("[game] Tick " + server.getTickCount());
                }
                case "wear" -> wear(line.trim().substring(4).trim());
                case "drop" -> {
                    Item item = BuiltInRegistries.ITEM.getOptional(Identifier.parse(words[1])).orElse(Items.AIR);
                    if (item != Items.AIR) {
                        player.level().addFreshEntity(new ItemEntity(player.level(), player.getX(), player.getY(), player.getZ(),
                                new ItemStack(item)));
                    }
                    out.println(item == Items.AIR ? "[game] No such item" : "[game] Dropped " + BuiltInRegistries.ITEM.getKey(item));
                }
                case "gamemode" -> {
                    player.setCreative(words[1].equals("creative"));
                    out.println("[game] Creative: " + player.isCreative());
                }
                case "block" -> out.println("[block] " + BuiltInRegistries.BLOCK.getKey(player.level().getBlockState(new BlockPos(
                        Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]))).getBlock()));
                case "status" -> status();
                default -> {
                    if (words[0].startsWith("/")) {
                        server.getCommands().performPrefixedCommand(new CommandSourceStack(player), line.trim());
                    } else if (!words[0].isEmpty()) {
                        out.println(HELP);
                    }
                }
            }
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            out.println(HELP);
        }
        return true;
    }

    /** Main entry points, then client ones, as this game is a client with its own server; then the mod's data. */
    private void loadMod(Path modJson) throws Exception {
        JsonObject mod = JsonParser.parseString(Files.readString(modJson)).getAsJsonObject();
        out.println("[loader] Loading " + mod.get("id").getAsString() + " " + mod.get("version").getAsString());
        JsonObject entrypoints = mod.has("entrypoints") ? mod.getAsJsonObject("entrypoints") : new JsonObject();
        // Each mod runs its main then client entry points before the next mod loads; Fabric runs
        // every mod's main entry points first, then every client one.
        for (String side : List.of("main", "client")) {
            for (JsonElement name : entrypoints.has(side) ? entrypoints.getAsJsonArray(side) : new JsonArray()) {
                Object entrypoint = Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
                out.println("[loader] Running " + side + " entry point " + name.getAsString());
                // Chooses by type, not by side: a client entry point that also implements
                // ModInitializer gets onInitialize here, whereas Fabric calls onInitializeClient
                // for every client entry.
                if (entrypoint instanceof ModInitializer main) {
                    main.onInitialize();
                } else {
                    ((ClientModInitializer) entrypoint).onInitializeClient();
                }
            }
        }
        // data/<namespace>/enchantment/<path>.json beside fabric.mod.json is the enchantment namespace:path.
        Path data = modJson.resolveSibling("data");
        try (Stream<Path> files = Files.isDirectory(data) ? Files.walk(data) : Stream.empty()) {
            for (Path file : files.map(data::relativize).toList()) {
                String path = file.getFileName().toString();
                // Only enchantment files are read; Minecraft would also load the mod's other data
                // such as recipes, tags and loot tables.
                if (file.getNameCount() == 3 && file.getName(1).toString().equals("enchantment") && path.endsWith(".json")) {
                    JsonObject json = JsonParser.parseString(Files.readString(data.resolve(file))).getAsJsonObject();
                    // Only description is read; Minecraft's enchantment format also requires
                    // fields such as supported_items, weight and max_level.
                    enchantments.register(new Identifier(file.getName(0).toString(), path.substring(0, path.length() - 5)),
                            new Enchantment(Component.literal(json.get("description").getAsString())));
                }
            }
        }
    }

    /**
     * Every chunk alike, from minY up: bedrock, three deep layers, one shallow, a surface with a
     * 3x3 pool, then a row of blocks along local z 8.
     */
    private static Function<BlockPos, Block> flat(int minY, Block deep, Block shallow, Block surface, Block pool, Block... row) {
        return pos -> {
            int localX = pos.getX() & 15;
            int localZ = pos.getZ() & 15;
            return switch (pos.getY() - minY) {
                case 0 -> Blocks.BEDROCK;
                case 1, 2, 3 -> deep;
                case 4 -> shallow;
                case 5 -> localX >= 2 && localX <= 4 && localZ >= 2 && localZ <= 4 ? pool : surface;
                case 6 -> localZ == 8 && localX >= 8 && localX < 8 + row.length ? row[localX - 8] : Blocks.AIR;
                default -> Blocks.AIR;
            };
        };
    }

    /** The player stands on the highest block of the column. */
    private void moveTo(ResourceKey<Level> dimension, int x, int z) {
        ServerLevel level = server.getLevel(dimension);
        int y = level.getMaxY();
        while (y > level.getMinY() && level.getBlockState(new BlockPos(x, y - 1, z)).isAir()) {
            y--;
        }
        player.teleportTo(level, x + 0.5, y, z + 0.5);
        out.println("[game] Player at " + x + " " + y + " " + z + " in " + dimension.identifier() + ", chunk "
                + player.chunkPosition().x() + " " + player.chunkPosition().z());
    }

    /** "wear enchanted" finds chunkblockmod:chunk_walker only if a loaded data pack defines it. */
    private void wear(String name) {
        ItemStack boots = new ItemStack(Items.DIAMOND_BOOTS);
        if (name.equals("enchanted")) {
            enchantments.getOptional(Identifier.parse("chunkblockmod:chunk_walker"))
                    .ifPresent(chunkWalker -> boots.enchant(enchantments.wrapAsHolder(chunkWalker), 1));
        } else if (!name.isEmpty()) {
            boots.setCustomName(Component.literal(name));
        }
        player.setItemSlot(EquipmentSlot.FEET, boots);
        out.println("[game] Player wears " + describe(boots));
    }

    private void status() {
        out.println("[status] feet: " + describe(player.getItemBySlot(EquipmentSlot.FEET)));
        for (MobEffectInstance effect : player.getActiveEffects()) {
            out.println("[status] effect: " + effect.effect().value().getDisplayName().getString() + ", amplifier "
                    + effect.amplifier() + ", " + (effect.duration() < 0 ? "infinite" : effect.duration() + " ticks"));
        }
        AABB near = new AABB(player.getX(), player.getY(), player.getZ(), player.getX(), player.getY(), player.getZ()).inflate(32);
        for (ItemEntity entity : player.level().getEntitiesOfClass(ItemEntity.class, near, entity -> true)) {
            out.println("[status] item: " + BuiltInRegistries.ITEM.getKey(entity.getItem().getItem()) + " at " + entity.getX() + " "
                    + entity.getY() + " " + entity.getZ());
        }
    }

    private static String describe(ItemStack boots) {
        return boots.isEmpty() ? "nothing" : boots.getHoverName().getString() + ", damage " + boots.getDamageValue() + "/"
                + boots.getMaxDamage() + ", enchantments " + boots.getEnchantments().keySet().stream()
                .map(holder -> holder.key().identifier().toString()).toList();
    }
}
