package org.bukkit.entity;

/** Stand-in for Bukkit's EntityType: a few mobs and the other kinds the stand-in world holds. */
public enum EntityType {
    PLAYER(false, true), ITEM(false, false), ARROW(true, false),
    ZOMBIE, SKELETON, CREEPER, SPIDER, COW, PIG, SHEEP, CHICKEN;

    private final boolean spawnable;
    private final boolean alive;

    EntityType() {
        this(true, true);
    }

    EntityType(boolean spawnable, boolean alive) {
        this.spawnable = spawnable;
        this.alive = alive;
    }

    public boolean isSpawnable() {
        return spawnable;
    }

    public boolean isAlive() {
        return alive;
    }
}
