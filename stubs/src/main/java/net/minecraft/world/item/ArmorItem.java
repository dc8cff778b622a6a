// Stand-in for the game's ArmorItem class.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item {
    private final EquipmentSlot slot;
    /**
     * Set directly here; the game takes it from the armor material.
     */
    private final int defense;

    public ArmorItem(String path, EquipmentSlot slot, int defense) {
        super(path);
        this.slot = slot;
        this.defense = defense;
    }

    public EquipmentSlot getEquipmentSlot() { return slot; }
    public int getDefense() { return defense; }
}
