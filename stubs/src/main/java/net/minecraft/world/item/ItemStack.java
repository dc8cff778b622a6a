// Stand-in for the game's ItemStack class.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(new Item("air"));
    private final Item item;
    private CompoundTag tag;
    private int popTime;

    public ItemStack(Item item) { this.item = item; }

    public Item getItem() { return item; }
    /**
     * Only EMPTY counts as empty here; the game also treats air or zero count as empty.
     */
    public boolean isEmpty() { return this == EMPTY; }
    public boolean hasTag() { return tag != null; }
    public CompoundTag getTag() { return tag; }
    public void removeTagKey(String key) { if (tag != null) tag.remove(key); }
    public int getPopTime() { return popTime; }
    public void setPopTime(int popTime) { this.popTime = popTime; }

    public CompoundTag getOrCreateTag() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }
}
