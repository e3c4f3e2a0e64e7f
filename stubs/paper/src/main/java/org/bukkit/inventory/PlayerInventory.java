package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Bukkit's PlayerInventory: a list of stacks and the boots slot. */
public class PlayerInventory {
    private final List<ItemStack> contents = new ArrayList<>();
    private ItemStack boots;

    public ItemStack getBoots() {
        return boots;
    }

    public void setBoots(ItemStack boots) {
        this.boots = boots;
    }

    public void addItem(ItemStack... items) {
        contents.addAll(List.of(items));
    }

    public List<ItemStack> getContents() {
        // Live list; Bukkit returns arrays.
        return contents;
    }
}
