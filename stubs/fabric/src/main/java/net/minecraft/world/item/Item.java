package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;

/** Stand-in of a Minecraft item type. */
public class Item {
    final int maxDamage;

    /** A max damage of 0 means the item never wears out. */
    public Item(int maxDamage) { this.maxDamage = maxDamage; }

    /** This game has no language files, so an item is named by its id. */
    public Component getName() { return Component.literal(BuiltInRegistries.ITEM.getKey(this).toString()); }
}
