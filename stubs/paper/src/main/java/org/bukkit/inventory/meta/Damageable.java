package org.bukkit.inventory.meta;

/** Stand-in for Bukkit's Damageable meta: how much durability an item has lost. */
public class Damageable extends ItemMeta {
    private int damage;

    public int getDamage() {
        return damage;
    }

    public void setDamage(int damage) {
        this.damage = damage;
    }

    @Override
    public boolean isEmpty() {
        return damage == 0 && super.isEmpty();
    }

    @Override
    public String toString() {
        return super.toString() + " damage " + damage;
    }
}
