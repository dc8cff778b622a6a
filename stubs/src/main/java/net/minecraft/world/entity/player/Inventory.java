// Stand-in for the game's Inventory class.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = Arrays.asList(new ItemStack[36]);
    public final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    public int selected;

    public Inventory() { items.replaceAll(ignored -> ItemStack.EMPTY); }

    public boolean add(ItemStack stack) {
        // Never merges with a matching stack, unlike the game's add.
        int free = items.indexOf(ItemStack.EMPTY);
        if (free < 0) return false;
        items.set(free, stack);
        stack.setPopTime(5);
        return true;
    }
}
