package net.minecraft.world.item;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;

/** Stand-in of a Minecraft item stack: one item with its name, enchantments and wear. */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR);

    private final Item item;
    private final Map<Holder<Enchantment>, Integer> enchantments = new LinkedHashMap<>();
    private int count = 1;
    private int damage;
    private Component customName;

    public ItemStack(Item item) { this.item = item; }
    public boolean isEmpty() { return item == Items.AIR || count <= 0; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public Component getHoverName() { return customName != null ? customName : item.getName(); }
    public void setCustomName(Component name) { customName = name; }
    public Map<Holder<Enchantment>, Integer> getEnchantments() { return Collections.unmodifiableMap(enchantments); }
    public void enchant(Holder<Enchantment> enchantment, int level) { enchantments.put(enchantment, level); }
    public int getDamageValue() { return damage; }
    public int getMaxDamage() { return item.maxDamage; }

    /**
     * Items that never wear out ignore it; a stack that reaches its max damage breaks and is
     * empty from then on, in whatever slot of the player it sits.
     */
    public void hurtAndBreak(int amount, ServerPlayer player, EquipmentSlot slot) {
        // The player is ignored here, so items worn by creative players wear out too, unlike
        // Minecraft, where they take no damage.
        if (isEmpty() || item.maxDamage == 0) {
            return;
        }
        damage += amount;
        if (damage >= item.maxDamage) {
            count = 0;
        }
    }
}
