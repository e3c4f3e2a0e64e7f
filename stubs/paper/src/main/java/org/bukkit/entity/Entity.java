package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

/** Stand-in for Bukkit's Entity: something of a type at a location, until it is removed. */
public class Entity {
    private final EntityType type;
    private Location location;

    public Entity(Location location, EntityType type) {
        this.location = location.clone();
        this.type = type;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location.clone();
    }

    public void setLocation(Location location) {
        this.location = location.clone();
    }

    public void remove() {
        getWorld().removeEntity(this);
    }

    @Override
    public String toString() {
        return type + " at " + location;
    }
}
