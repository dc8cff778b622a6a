// Stand-in for the game's Player class.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory;

    /**
     * The inventory is passed in, where the game's Player makes its own.
     */
    public Player(Level level, Inventory inventory) {
        super(level, 20F);
        this.inventory = inventory;
    }

    public Inventory getInventory() { return inventory; }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.items.get(inventory.selected) : inventory.equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.items.set(inventory.selected, stack);
        else inventory.equipment.put(slot, stack);
    }
}
