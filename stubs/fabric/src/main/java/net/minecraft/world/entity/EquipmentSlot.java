package net.minecraft.world.entity;

/** Stand-in of Minecraft's equipment slots: the player here wears only boots. */
public enum EquipmentSlot {
    FEET
}
