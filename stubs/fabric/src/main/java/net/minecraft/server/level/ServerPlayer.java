package net.minecraft.server.level;

import java.io.PrintStream;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

/** Stand-in of a player on the server: what it wears, its effects, and what it is shown. */
public class ServerPlayer extends Entity {
    private final UUID uuid = UUID.randomUUID();
    private final PrintStream screen;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
    private boolean creative;

    /** Chat and overlay lines the player is shown are printed to the screen stream. */
    public ServerPlayer(PrintStream screen) { this.screen = screen; }
    public UUID getUUID() { return uuid; }
    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public boolean isCreative() { return creative; }
    public void setCreative(boolean creative) { this.creative = creative; }
    public void sendSystemMessage(Component message) { show("chat", message); }
    public void sendOverlayMessage(Component message) { show("overlay", message); }

    /** One instance per effect: a new one replaces the old. */
    public boolean addEffect(MobEffectInstance effect) {
        // This always replaces and returns true. Minecraft keeps the stronger or longer effect and
        // returns whether anything changed.
        effects.put(effect.effect(), effect);
        return true;
    }

    public boolean removeEffect(Holder<MobEffect> effect) { return effects.remove(effect) != null; }
    public Collection<MobEffectInstance> getActiveEffects() { return effects.values(); }

    /** Moves the player, to another level too; tick listeners see it at the next tick. */
    public void teleportTo(ServerLevel target, double x, double y, double z) {
        if (level != null) {
            level.players().remove(this);
        }
        target.players().add(this);
        this.level = target;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    private void show(String kind, Component message) {
        ChatFormatting color = message.getColor();
        screen.println("[" + kind + (color == null ? "" : " " + color.getName()) + "] " + message.getString());
    }
}
