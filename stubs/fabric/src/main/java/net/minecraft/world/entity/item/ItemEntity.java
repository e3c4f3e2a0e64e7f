package net.minecraft.world.entity.item;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

/** Stand-in of a dropped item lying in a level. */
public class ItemEntity extends Entity {
    private final ItemStack item;

    /**
     * Unlike Minecraft, no random starting motion is given.
     */
    public ItemEntity(ServerLevel level, double x, double y, double z, ItemStack item) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        this.item = item;
    }

    public ItemStack getItem() { return item; }
}
