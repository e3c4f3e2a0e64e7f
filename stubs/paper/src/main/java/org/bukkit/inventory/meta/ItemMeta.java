package org.bukkit.inventory.meta;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Material;
import org.bukkit.persistence.PersistentDataContainer;

/** Stand-in for Bukkit's ItemMeta: an item name and persistent data. */
public class ItemMeta implements Cloneable {
    private Component itemName;
    private PersistentDataContainer data = new PersistentDataContainer();

    /** Items that wear down get a Damageable meta, as in Bukkit. */
    public static ItemMeta forType(Material type) {
        // Air gets an empty meta here, while Bukkit gives null for the meta of air.
        return type.getMaxDurability() > 0 ? new Damageable() : new ItemMeta();
    }

    public Component itemName() {
        return itemName;
    }

    public void itemName(Component itemName) {
        this.itemName = itemName;
    }

    public boolean hasItemName() {
        return itemName != null;
    }

    public PersistentDataContainer getPersistentDataContainer() {
        return data;
    }

    public boolean isEmpty() {
        return itemName == null && data.isEmpty();
    }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.data = data.copy();
            return copy;
        } catch (CloneNotSupportedException impossible) {
            throw new AssertionError(impossible);
        }
    }

    @Override
    public String toString() {
        return (itemName == null ? "" : "\"" + PlainTextComponentSerializer.plainText().serialize(itemName) + "\" ") + data;
    }
}
