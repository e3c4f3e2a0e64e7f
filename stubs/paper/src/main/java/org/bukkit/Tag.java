package org.bukkit;

import java.util.EnumSet;

/** Stand-in for Bukkit's Tag: the two material tags the plugin reads. */
public interface Tag<T> {
    Tag<Material> FLOWERS = EnumSet.of(Material.DANDELION, Material.POPPY, Material.BLUE_ORCHID, Material.CORNFLOWER)::contains;
    Tag<Material> SAPLINGS = EnumSet.of(Material.OAK_SAPLING)::contains;

    boolean isTagged(T item);
}
