package net.minecraft.world.level;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** Stand-in of a Minecraft world: which dimension it is. */
public class Level {
    /**
     * Unlike Minecraft's Level, there is no END key here.
     */
    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(Identifier.parse("overworld"));
    public static final ResourceKey<Level> NETHER = new ResourceKey<>(Identifier.parse("the_nether"));

    private final ResourceKey<Level> dimension;

    protected Level(ResourceKey<Level> dimension) { this.dimension = dimension; }
    public ResourceKey<Level> dimension() { return dimension; }
}
