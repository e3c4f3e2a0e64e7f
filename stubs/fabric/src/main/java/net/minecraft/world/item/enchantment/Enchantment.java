package net.minecraft.world.item.enchantment;

import net.minecraft.network.chat.Component;

/** Stand-in of a Minecraft enchantment as a data pack defines it: here only its description. */
public record Enchantment(Component description) {
}
